/*
 * Wraps a given item view as a RecyclerView row holder, with no binding logic of its own.
 */
package com.calbefen.view.autoloadview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LoadingViewHolder extends RecyclerView.ViewHolder {
    private View foot;
    public LoadingViewHolder(View itemView) {
        super(itemView);
    }
}
