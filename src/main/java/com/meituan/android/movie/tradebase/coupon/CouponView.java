/*
 * Everything the presenter needs from a screen: the code, pay, switch and cancel streams, a host
 * class for logging, and four result and error callbacks.
 */
package com.meituan.android.movie.tradebase.coupon;

import com.meituan.android.movie.tradebase.common.HostClassProvider;
import com.meituan.android.movie.tradebase.dealorder.intent.CancelIntent;
import com.meituan.android.movie.tradebase.pay.model.GiftInfo;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;

public interface CouponView extends HostClassProvider, CouponCodeSource, PayIntentSource, SwitchSource, CancelIntent<String> {
    void showError(Throwable error);

    void showFailure(Throwable error);

    void showGiftInfo(GiftInfo giftInfo);

    void showPayOrder(MoviePayOrder moviePayOrder);
}
