/*
 * Exposes an RxJava Observable of T items through observeError.
 */
package com.meituan.android.movie.tradebase.payresult.seat.intent;

public interface ErrorIntent<T> {
    rx.Observable<T> observeError();
}
