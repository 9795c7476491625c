/*
 * Callback that fills one item view with one item's data and its position.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.view.View;

public interface ItemBinder<T> {

    void bindItem(View itemView, T item, int position);

}
