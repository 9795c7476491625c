/*
 * A single-line text view that switches between END ellipsizing and a marquee. The mScrolling flag
 * records which mode is active and also makes isFocused report true, so the marquee keeps running
 * without real focus.
 */
package com.calbefen.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line text that runs as a marquee between startScroll() and stopScroll(), whether or not
 * it has the focus; stopped, a text too long for the line ends in an ellipsis.
 */
public class MarqueeTextViewDrama extends TextView {

    private boolean mScrolling;

    public MarqueeTextViewDrama(Context context) {
        this(context, null);
    }

    public MarqueeTextViewDrama(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void startScroll() {
        mScrolling = true;
        // A repeat limit of -1 makes the marquee repeat without end.
        setMarqueeRepeatLimit(-1);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setHorizontallyScrolling(true);
    }

    public void stopScroll() {
        mScrolling = false;
        // Horizontal scrolling stays switched on after stopScroll; only the ellipsis mode changes
        // back to END.
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public boolean isFocused() {
        // The marquee only runs on a focused (or selected) line; a scrolling one counts as focused.
        return mScrolling || super.isFocused();
    }
}
