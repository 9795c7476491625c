/*
 * Declares a single changeDeal() stream of generic T items as an rx.Observable.
 */
package com.meituan.android.movie.tradebase.pay.intent;

public interface ChangeDealIntent<T> {
    rx.Observable<T> changeDeal();
}
