/*
 * Declares a single couponUse() stream of generic T items as an rx.Observable.
 */
package com.meituan.android.movie.tradebase.pay.intent;

public interface CouponUseIntent<T> {
    rx.Observable<T> couponUse();
}
