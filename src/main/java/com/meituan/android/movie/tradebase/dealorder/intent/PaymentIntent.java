package com.meituan.android.movie.tradebase.dealorder.intent;

import rx.d;

/**
 * Exposes payment requests as a stream.
 */
public interface PaymentIntent<T> {
    d<T> observePayment();
}
