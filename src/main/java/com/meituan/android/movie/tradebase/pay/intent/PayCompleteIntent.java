/*
 * Declares a single payComplete() stream of generic T items as an rx.Observable.
 */
package com.meituan.android.movie.tradebase.pay.intent;

public interface PayCompleteIntent<T> {
    rx.Observable<T> payComplete();
}
