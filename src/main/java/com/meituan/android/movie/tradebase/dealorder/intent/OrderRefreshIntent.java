package com.meituan.android.movie.tradebase.dealorder.intent;

import rx.d;

/**
 * Exposes order-refresh requests as a stream.
 */
public interface OrderRefreshIntent<T> {
    d<T> observeOrderRefresh();
}
