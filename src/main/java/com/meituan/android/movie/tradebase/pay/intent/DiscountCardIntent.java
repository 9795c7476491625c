/*
 * Declares a single discountCard() stream of generic T items as an rx.Observable.
 */
package com.meituan.android.movie.tradebase.pay.intent;

public interface DiscountCardIntent<T> {
    rx.Observable<T> discountCard();
}
