/*
 * Exposes an RxJava Observable of T items through observeDeals.
 */
package com.meituan.android.movie.tradebase.payresult.seat.intent;

public interface DealsIntent<T> {
    rx.Observable<T> observeDeals();
}
