package com.meituan.android.movie.tradebase.orderdetail.intent;

public interface RefundDataSource<T> {
  /**
   * Stream of refund information for the order.
   */
  rx.d<T> fetchRefund();
}
