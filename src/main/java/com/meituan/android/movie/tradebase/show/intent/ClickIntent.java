/*
 * Generic contract for a view that exposes its clicks as a stream of T.
 */
package com.meituan.android.movie.tradebase.show.intent;

public interface ClickIntent<T> {
    rx.Observable<T> clicks();
}
