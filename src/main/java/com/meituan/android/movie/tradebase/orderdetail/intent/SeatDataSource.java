package com.meituan.android.movie.tradebase.orderdetail.intent;

public interface SeatDataSource<T> {
  /**
   * Lazy seat stream; nothing loads until subscribed.
   */
  rx.d<T> fetchSeats();
}
