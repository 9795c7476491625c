package com.dianping.titans.js.jshandler;

import com.dianping.titans.widget.SearchTitleBar;

/**
 * 设置搜索标题. If the method is called when the titlebar is not SearchTitleBar, 
 *  replace the titlebar with the searchTitleBar
 */
public class SetSearchBarJsHandler extends BaseJsHandler{
	@Override
	public void exec() {
		SearchTitleBar searchTitleBar = null;
		// The title bar is replaced only when it is not already a search bar, so repeated calls
		// reuse the same one.
		if(!(jsHost().getTitleBarHost() instanceof SearchTitleBar)){
			searchTitleBar = new SearchTitleBar(jsHost().getContext());
			jsHost().replaceTitleBar(searchTitleBar);
		}else{
			searchTitleBar = (SearchTitleBar)jsHost().getTitleBarHost();
		}
		
		// This reads the title bar again after the swap, so the parameters land on the search bar.
		jsHost().getTitleBarHost().setTitleContentParams(jsBean().argsJson);
		searchTitleBar.setSearchIcon(jsHost().getUIManager().getSearchBarIconId());
		this.jsCallback();
	}
}
