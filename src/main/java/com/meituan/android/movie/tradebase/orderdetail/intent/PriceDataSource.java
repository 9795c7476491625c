package com.meituan.android.movie.tradebase.orderdetail.intent;

/**
 * Contract for a source whose init() returns an Observable of T.
 */
public interface PriceDataSource<T> {
  rx.Observable<T> init();
}
