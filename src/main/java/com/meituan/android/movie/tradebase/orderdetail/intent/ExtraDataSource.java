package com.meituan.android.movie.tradebase.orderdetail.intent;

/**
 * Contract for a source whose load() returns an Observable of T.
 */
public interface ExtraDataSource<T> {
  rx.Observable<T> load();
}
