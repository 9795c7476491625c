/*
 * Exposes an RxJava Observable of T items through observeResult.
 */
package com.meituan.android.movie.tradebase.payresult.seat.intent;

public interface ResultIntent<T> {
    rx.Observable<T> observeResult();
}
