/*
 * Declares a single orderSubmit() stream of generic T items as an rx.Observable.
 */
package com.meituan.android.movie.tradebase.pay.intent;

public interface OrderSubmitIntent<T> {
    rx.Observable<T> orderSubmit();
}
