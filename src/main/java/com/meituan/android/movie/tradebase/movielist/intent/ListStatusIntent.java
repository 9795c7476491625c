/*
 * Declares one method, observeLoad, which supplies an RxJava Observable of T for load status.
 */
package com.meituan.android.movie.tradebase.movielist.intent;

public interface ListStatusIntent<T> {
    rx.Observable<T> observeLoad();

}
