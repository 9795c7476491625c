/*
 * Holds an item view without binding anything, so the row shows its layout as inflated.
 */
package com.calrevex.activity.search.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SearchDramaHeadBlankHolder  extends RecyclerView.ViewHolder{
	public SearchDramaHeadBlankHolder(View view) {
		super(view);
	}
}
