/*
 * Supplies a stream of coupon code strings that the presenter checks one by one as gift card
 * codes.
 */
package com.meituan.android.movie.tradebase.coupon;

public interface CouponCodeSource {
    rx.Observable<String> getCouponCodes();
}
