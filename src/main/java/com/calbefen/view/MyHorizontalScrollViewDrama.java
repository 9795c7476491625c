/*
 * A plain HorizontalScrollView under its own type, with the two constructors used from code and
 * from layout inflation; it adds no behaviour of its own.
 */
package com.calbefen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The horizontal scroller that holds a price's running description line.
 */
public class MyHorizontalScrollViewDrama extends HorizontalScrollView {

    public MyHorizontalScrollViewDrama(Context context) {
        super(context);
    }

    public MyHorizontalScrollViewDrama(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
