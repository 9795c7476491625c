package com.meituan.android.movie.tradebase.orderdetail.intent;

/**
 * Contract for a source whose fetchSeats() returns an Observable of T.
 */
public interface SeatDataSource<T> {
  rx.Observable<T> fetchSeats();
}
