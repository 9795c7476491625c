/*
 * Contract for activities that expose their swipe-back layout, a gesture toggle and
 * swipe-to-finish.
 */
package com.calbefen.base.swipebacklibs.app;

import com.calbefen.base.swipebacklibs.SwipeBackLayout;

public interface SwipeBackActivityBase {
    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    void scrollToFinishActivity();
}
