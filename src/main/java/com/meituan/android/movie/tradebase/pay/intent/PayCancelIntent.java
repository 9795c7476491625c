/*
 * Declares a single payCancel() stream of generic T items as an rx.Observable.
 */
package com.meituan.android.movie.tradebase.pay.intent;

public interface PayCancelIntent<T> {
    rx.Observable<T> payCancel();
}
