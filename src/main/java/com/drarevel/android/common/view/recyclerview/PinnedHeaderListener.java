/*
 * Receives a HeaderFooterRcview's measure specs and its canvas after drawing.
 */
package com.drarevel.android.common.view.recyclerview;

import android.graphics.Canvas;

public interface PinnedHeaderListener {
    void onDraw(Canvas canvas);

    void onMeasure(int widthSpec, int heightSpec);
}
