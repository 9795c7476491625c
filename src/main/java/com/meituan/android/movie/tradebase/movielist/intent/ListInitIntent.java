/*
 * Declares a single method that supplies an RxJava Observable of T for list initialisation.
 */
package com.meituan.android.movie.tradebase.movielist.intent;

public interface ListInitIntent<T> {
    rx.Observable<T> observeInit();

}
