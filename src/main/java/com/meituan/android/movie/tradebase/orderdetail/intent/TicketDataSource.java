package com.meituan.android.movie.tradebase.orderdetail.intent;

/**
 * Contract for a source whose reload() returns an Observable of T.
 */
public interface TicketDataSource<T> {
  rx.Observable<T> reload();
}
