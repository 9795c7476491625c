/*
 * Exposes order-refresh events of type T as an rx Observable.
 */
package com.meituan.android.movie.tradebase.dealorder.intent;

import rx.Observable;

public interface OrderRefreshIntent<T> {
    Observable<T> observeOrderRefresh();
}
