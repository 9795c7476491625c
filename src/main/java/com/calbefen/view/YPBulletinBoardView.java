/*
 * Sets up TextView marquee scrolling in the constructor. show and hide switch the scrolling on and
 * off, because a marquee only runs while the view is selected.
 */
package com.calbefen.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line notice that scrolls sideways while it is shown.
 */
public class YPBulletinBoardView extends TextView {
    public YPBulletinBoardView(Context context) {
        this(context, null);
    }

    public YPBulletinBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
    }

    public void show() {
        setVisibility(VISIBLE);
        setSelected(true);
    }

    public void hide() {
        setSelected(false);
        setVisibility(GONE);
    }
}
