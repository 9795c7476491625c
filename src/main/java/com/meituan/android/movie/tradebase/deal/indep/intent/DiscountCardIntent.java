/*
 * Declares a view's stream of discount-card values of type T, which outside code subscribes to.
 */
package com.meituan.android.movie.tradebase.deal.indep.intent;

import rx.Observable;

public interface DiscountCardIntent<T> {
    Observable<T> observeDiscountCard();
}
