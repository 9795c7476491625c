/*
 * Declares a single activity() stream of generic T items as an rx.Observable.
 */
package com.meituan.android.movie.tradebase.pay.intent;

public interface ActivityIntent<T> {
    rx.Observable<T> activity();
}
