/*
 * Extends ViewPager with a position-to-view map that callers fill with setObjectForPosition and
 * read back with findViewFromObject.
 */
package com.calrevex.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

/**
 * A ViewPager that remembers the page view of each position, so that an adapter can find it
 * again by position.
 */
public class DetailViewPager extends ViewPager {

    /**
     * Entries are only added or replaced; a position keeps its view until another view is stored
     * for it.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public DetailViewPager(Context context) {
        super(context);
    }

    public DetailViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        views.put(position, view);
    }

    public View findViewFromObject(int position) {
        return views.get(position);
    }
}
