/*
 * Exposes card status events as an RxJava Observable of the type parameter.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult.intent;

public interface CardStatusIntent<T> {
    rx.Observable<T> cardStatusObservable();
}
