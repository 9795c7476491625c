/*
 * A RecyclerView view holder that only wraps the item view it is given.
 */
package com.calrevex.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LoadingViewHolder extends RecyclerView.ViewHolder {
    private View foot;

    public LoadingViewHolder(View itemView) {
        super(itemView);
    }

}
