/*
 * Exposes retry events as an RxJava Observable of the type parameter.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult.intent;

public interface RetryIntent<T> {
    rx.Observable<T> retryObservable();
}
