package com.meituan.android.movie.tradebase.orderdetail.intent;

/**
 * Contract for a source whose fetchRefund() returns an Observable of T.
 */
public interface RefundDataSource<T> {
  rx.Observable<T> fetchRefund();
}
