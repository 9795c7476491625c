/*
 * Position-indexed contract for a list whose rows have layout types, header rows with their own
 * views, and a per-row selectable flag.
 */
package com.meituan.android.movie.tradebase.movielist;

import android.view.View;
import android.view.ViewGroup;

/**
 * List adapter contract queried by position; indices are expected in the range 0 to getCount()
 * minus 1.
 */
public interface PinnedHeaderAdapter {
    int getCount();

    int getItemLayoutType(int position);

    int getHeaderPosition(int position);

    View getHeaderView(int position, View convertView, ViewGroup parent);

    boolean isItemSelectable(int position);
}
