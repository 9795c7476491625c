/*
 * Exposes an RxJava Observable of T items through observeOrder.
 */
package com.meituan.android.movie.tradebase.payresult.seat.intent;

public interface OrderIntent<T> {
    rx.Observable<T> observeOrder();
}
