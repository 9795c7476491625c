/*
 * Lets a view expose its action-button clicks as an Rx stream.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

/**
 * Emits the order whose action button (pay, migrate, review...) is clicked.
 */
public interface ActionClickIntent<T> {
    rx.Observable<T> actionClickIntent();
}
