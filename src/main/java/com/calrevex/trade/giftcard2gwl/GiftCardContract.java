/*
 * Defines what a gift-card screen offers the code that drives it: render hooks for a single gift
 * card, a gift card list, a pay order and three kinds of errors, plus two Observables of user
 * actions. It also inherits HostClassProvider, CouponCodeSource and CancelIntent<String>.
 */
package com.calrevex.trade.giftcard2gwl;

import com.meituan.android.movie.tradebase.common.HostClassProvider;
import com.meituan.android.movie.tradebase.coupon.CouponCodeSource;
import com.meituan.android.movie.tradebase.dealorder.intent.CancelIntent;
import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.android.movie.tradebase.pay.model.GiftInfo;
import com.meituan.android.movie.tradebase.pay.model.GiftInfoListData;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;

import rx.Observable;

public interface GiftCardContract extends HostClassProvider, CouponCodeSource, CancelIntent<String> {
    void showGiftInfo(GiftInfo giftInfo);

    void showGiftInfoList(GiftInfoListData giftInfoListData);

    void showPayOrder(MoviePayOrder moviePayOrder);

    void showError(Throwable th);

    void showLoadError(Throwable th);

    void showSubmitError(Throwable th);

    Observable<String> cardNoClicks();

    Observable<PayInfo> payResultIntents();
}
