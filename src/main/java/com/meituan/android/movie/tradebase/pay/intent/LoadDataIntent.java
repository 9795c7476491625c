/*
 * Declares a single loadData() stream of generic T items as an rx.Observable.
 */
package com.meituan.android.movie.tradebase.pay.intent;

public interface LoadDataIntent<T> {
    rx.Observable<T> loadData();
}
