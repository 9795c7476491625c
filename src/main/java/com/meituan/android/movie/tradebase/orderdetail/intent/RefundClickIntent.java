/*
 * Lets a view expose its refund-button clicks as an Rx stream.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

/**
 * Emits the order whose refund button is clicked.
 */
public interface RefundClickIntent<T> {
    rx.Observable<T> refundClickIntent();
}
