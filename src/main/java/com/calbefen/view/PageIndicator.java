/*
 * Because this interface extends ViewPager.OnPageChangeListener, an implementation is itself a
 * listener that can be added to the pager it is bound to. notifyDataSetChanged is for when the
 * pager's pages change.
 */
package com.calbefen.view;

import android.support.v4.view.ViewPager;

/**
 * A strip that follows a ViewPager: it is bound to the pager, follows its page changes and hands
 * them on to one listener of its own.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void notifyDataSetChanged();
}
