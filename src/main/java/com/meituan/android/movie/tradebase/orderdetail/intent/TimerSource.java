package com.meituan.android.movie.tradebase.orderdetail.intent;

/**
 * Contract for a source whose countdown() returns an Observable of Long values.
 */
public interface TimerSource {
  rx.Observable<Long> countdown();
}
