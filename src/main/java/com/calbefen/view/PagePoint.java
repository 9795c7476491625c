/*
 * Draws page dots as plain child views whose backgrounds are oval shapes. addView(count, context)
 * rebuilds the whole row, and updateMark recolours every dot. updateMark relies on the count
 * stored by the last addView call.
 */
package com.calbefen.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots under a banner, one a page; the dot of the page shown stands out.
 */
public class PagePoint extends LinearLayout {
    private static final int SELECTED_COLOR = 0xFFFF5A5F;
    /**
     * The 0x80 alpha makes unmarked dots half-transparent white.
     */
    private static final int NORMAL_COLOR = 0x80FFFFFF;

    private int paddingSpaceWidth;
    private int count;

    public PagePoint(Context context) {
        this(context, null);
    }

    public PagePoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** The space between two dots, in pixels. */
    public void setPaddingSpaceWidth(int paddingSpaceWidth) {
        this.paddingSpaceWidth = paddingSpaceWidth;
    }

    /** Puts one dot a page, the first one marked. */
    public void addView(int count, Context context) {
        removeAllViews();
        this.count = count;
        // Dots are 6 dp square; at density 2 that rounds to 12 px.
        int size = Math.round(6 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            LayoutParams params = new LayoutParams(size, size);
            // Only the dots after the first get a left margin, so count dots have count - 1 gaps
            // and the centred row stays balanced.
            if (i > 0) {
                params.leftMargin = paddingSpaceWidth;
            }
            addView(dot, params);
        }
        updateMark(0);
    }

    /** Marks the dot of this page; positions past the last page wrap around. */
    public void updateMark(int position) {
        // With no dots (count 0) the modulo below would divide by zero, so the method returns
        // first.
        if (count <= 0) {
            return;
        }
        // For example, with 3 dots, position 4 marks dot 1.
        int selected = position % count;
        for (int i = 0; i < getChildCount(); i++) {
            // Each call builds a new drawable for every dot, so no two dots share one.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == selected ? SELECTED_COLOR : NORMAL_COLOR);
            getChildAt(i).setBackground(shape);
        }
    }
}
