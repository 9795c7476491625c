package com.meituan.android.movie.tradebase.orderdetail.intent;

/**
 * Contract for a source whose fetchOrder() returns an Observable of T.
 */
public interface OrderDataSource<T> {
  rx.Observable<T> fetchOrder();
}
