/*
 * Declares a non-generic superVipCard() stream whose items are MovieSuperVipCardPay objects.
 */
package com.meituan.android.movie.tradebase.pay.intent;

import com.meituan.android.movie.tradebase.pay.model.MovieSuperVipCardPay;

public interface SuperVipCardIntent {
    rx.Observable<MovieSuperVipCardPay> superVipCard();
}
