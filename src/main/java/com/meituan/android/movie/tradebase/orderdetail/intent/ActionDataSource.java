/*
 * Contract for a source whose refresh() returns an Observable of T.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

public interface ActionDataSource<T> {
  rx.Observable<T> refresh();
}
