/*
 * Declares a single confirm() stream of generic T items as an rx.Observable.
 */
package com.meituan.android.movie.tradebase.pay.intent;

public interface ConfirmIntent<T> {
    rx.Observable<T> confirm();
}
