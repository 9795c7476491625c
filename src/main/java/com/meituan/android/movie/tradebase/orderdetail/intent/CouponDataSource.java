package com.meituan.android.movie.tradebase.orderdetail.intent;

public interface CouponDataSource<T> {
  /**
   * Stream of coupon data for the order.
   */
  rx.Observable<T> fetch();
}
