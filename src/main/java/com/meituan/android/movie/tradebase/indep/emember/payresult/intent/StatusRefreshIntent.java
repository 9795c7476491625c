/*
 * Exposes status refresh events through statusObservable as an RxJava Observable.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult.intent;

public interface StatusRefreshIntent<T> {
    rx.Observable<T> statusObservable();
}
