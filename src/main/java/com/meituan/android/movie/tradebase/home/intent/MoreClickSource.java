/*
 * Exposes clicks on a more control as an RxJava Observable.
 */
package com.meituan.android.movie.tradebase.home.intent;

import rx.Observable;

public interface MoreClickSource<T> {
    Observable<T> observeMoreClicks();
}
