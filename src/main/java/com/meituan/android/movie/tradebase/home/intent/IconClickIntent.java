/*
 * A single method that exposes icon clicks as an Rx stream of items of type T.
 */
package com.meituan.android.movie.tradebase.home.intent;

/**
 * Emits the item whose icon is clicked.
 */
public interface IconClickIntent<T> {
    rx.Observable<T> iconClickIntent();
}
