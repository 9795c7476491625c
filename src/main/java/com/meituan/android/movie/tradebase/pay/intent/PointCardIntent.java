/*
 * Declares a single pointCard() stream of generic T items as an rx.Observable.
 */
package com.meituan.android.movie.tradebase.pay.intent;

public interface PointCardIntent<T> {
    rx.Observable<T> pointCard();
}
