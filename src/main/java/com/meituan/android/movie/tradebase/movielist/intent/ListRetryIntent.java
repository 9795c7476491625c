/*
 * Declares a single method that supplies an RxJava Observable of T for retry events.
 */
package com.meituan.android.movie.tradebase.movielist.intent;

public interface ListRetryIntent<T> {
    rx.Observable<T> observeRetry();

}
