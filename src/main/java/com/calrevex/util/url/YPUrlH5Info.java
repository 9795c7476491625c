/*
 * Share data sent by a page, which Gson fills in JsMessageDispatcher from JSON keys named like the
 * fields: a platform list of YPSharePlatForm, plus the share link, image, title and text.
 */
package com.calrevex.util.url;

import com.calrevex.model.ypbuild.UnProguardable;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class YPUrlH5Info  implements UnProguardable, Serializable  {
	/**
	 * Gson writes this private field directly; it stays null when the JSON has no "platform"
	 * array.
	 */
	private List<YPSharePlatForm> platform;
	
	public String shareUrl;
	
	public String shareImg;
	
	public String shareTitle;
	
	public String shareContent;
	
	public List<YPSharePlatForm> getPlatform() {
		return platform;
	}
	
	public void setPlatform(List<YPSharePlatForm> platform) {
		this.platform = platform;
	}

	public YPUrlH5Info() {
		 if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8dc061d0817e18710117532ff1f3cf83", 6917529027641081856L, new Class[0], Void.TYPE)){
	            com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8dc061d0817e18710117532ff1f3cf83", new Class[0], Void.TYPE);
	            return;
	        }
	}

public static ChangeQuickRedirect changeQuickRedirect;
}
