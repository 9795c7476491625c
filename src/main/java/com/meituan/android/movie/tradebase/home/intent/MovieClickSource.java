/*
 * Exposes movie clicks as an RxJava Observable of T.
 */
package com.meituan.android.movie.tradebase.home.intent;

import rx.Observable;

public interface MovieClickSource<T> {
    Observable<T> observeMovieClicks();
}
