/*
 * Declares a single reload() stream of generic T items as an rx.Observable.
 */
package com.meituan.android.movie.tradebase.pay.intent;

public interface ReloadIntent<T> {
    rx.Observable<T> reload();
}
