/*
 * Exposes payment events of type T as an rx Observable.
 */
package com.meituan.android.movie.tradebase.dealorder.intent;

import rx.Observable;

public interface PaymentIntent<T> {
    Observable<T> observePayment();
}
