/*
 * Supplies the stream of PayInfo values that the presenter turns into pay order requests.
 */
package com.meituan.android.movie.tradebase.coupon;

import com.meituan.android.movie.tradebase.pay.intent.PayInfo;

public interface PayIntentSource {
    rx.Observable<PayInfo> getPayIntents();
}
