/*
 * Exposes pay failure events as an RxJava Observable of the type parameter.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult.intent;

public interface PayFailIntent<T> {
    rx.Observable<T> payFailObservable();
}
