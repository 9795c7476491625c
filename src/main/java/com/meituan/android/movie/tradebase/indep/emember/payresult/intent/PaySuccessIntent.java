/*
 * Exposes pay success events as an RxJava Observable of the type parameter.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult.intent;

public interface PaySuccessIntent<T> {
    rx.Observable<T> paySuccessObservable();
}
