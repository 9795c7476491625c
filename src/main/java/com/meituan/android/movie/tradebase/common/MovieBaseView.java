package com.meituan.android.movie.tradebase.common;

/**
 * Marks a host (an activity, a fragment or a page's callback) that a trade delegate or presenter
 * works for.
 */
public interface MovieBaseView {
}
