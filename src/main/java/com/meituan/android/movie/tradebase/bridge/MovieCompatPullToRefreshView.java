/*
 * Bridges a host refresh widget to Rx: pulls arrive as a stream, the caller feeds completion back,
 * and the wrapped content view is exposed typed as T.
 */
package com.meituan.android.movie.tradebase.bridge;

import android.view.View;

import rx.Observable;
import rx.Subscription;

/**
 * A pull-to-refresh container of the host app around a view of the trade module.
 */
public interface MovieCompatPullToRefreshView<T extends View> {
    /** Ends the refreshing state when refreshFinished gives true. */
    Subscription subscribe(Observable<Boolean> refreshFinished);

    /** One item a pull. */
    Observable<Void> getRefreshEvents();

    T getRefreshableView();
}
