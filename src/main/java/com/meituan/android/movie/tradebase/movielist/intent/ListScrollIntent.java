/*
 * Declares a single method that supplies an RxJava Observable of T for scroll events.
 */
package com.meituan.android.movie.tradebase.movielist.intent;

public interface ListScrollIntent<T> {
    rx.Observable<T> observeScroll();

}
