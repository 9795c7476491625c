package com.meituan.android.movie.tradebase.movielist;

import android.view.View;
import android.view.ViewGroup;

/**
 * List adapter contract queried by position; indices are expected in the range 0 to getCount()
 * minus 1.
 */
public interface MovieListAdapter3 {
    int getCount();

    int getItemLayoutType(int i);

    int getItemViewType3(int i);

    View getView2(int i, View view, ViewGroup viewGroup);

    boolean isItemSelectable(int i);
}
