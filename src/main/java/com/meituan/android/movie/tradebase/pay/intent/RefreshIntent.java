/*
 * Declares a single refresh() stream of generic T items as an rx.Observable.
 */
package com.meituan.android.movie.tradebase.pay.intent;

public interface RefreshIntent<T> {
    rx.Observable<T> refresh();
}
