/*
 * Declares a single couponSelect() stream of generic T items as an rx.Observable.
 */
package com.meituan.android.movie.tradebase.pay.intent;

public interface CouponSelectIntent<T> {
    rx.Observable<T> couponSelect();
}
