package com.meituan.android.movie.tradebase.orderdetail.intent;

/**
 * Contract for a source whose fetchPayment() returns an Observable of T.
 */
public interface PaymentDataSource<T> {
  rx.Observable<T> fetchPayment();
}
