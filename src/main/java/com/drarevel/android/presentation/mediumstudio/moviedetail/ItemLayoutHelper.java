/*
 * Declares how a grid layout sizes, indexes and places its items, with spacing and offsets.
 */
package com.drarevel.android.presentation.mediumstudio.moviedetail;

import android.view.View;

public interface ItemLayoutHelper {
    int getSpanSize(int position);

    int getSpanIndex(int position, int columnCount);

    void layoutItem(View child, int gridColumn, int top, int childWidth);

    void setSpacing(int spacing);

    void setOffset(int offsetTop, int offset);
}
