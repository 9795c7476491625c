/*
 * Adds to TosGallery only a scroll-cycle flag with its setter and getter. Dragging, clamping and
 * selection all come from TosGallery unchanged.
 */
package com.calbefen.view.wheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A wheel of rows to pick one from, as in a region picker. It stops at its first and last rows;
 * {@link #setScrollCycle(boolean)} records whether the caller asks for a wheel that runs round.
 */
public class WheelView extends TosGallery {
    /**
     * False until setScrollCycle is called.
     */
    private boolean mScrollCycle;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollCycle(boolean scrollCycle) {
        mScrollCycle = scrollCycle;
    }

    public boolean isScrollCycle() {
        return mScrollCycle;
    }
}
