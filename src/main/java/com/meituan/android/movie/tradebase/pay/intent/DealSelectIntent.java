/*
 * Declares a single dealSelect() stream of generic T items as an rx.Observable.
 */
package com.meituan.android.movie.tradebase.pay.intent;

public interface DealSelectIntent<T> {
    rx.Observable<T> dealSelect();
}
