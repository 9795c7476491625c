/*
 * A source that exposes its data as an RxJava Observable.
 */
package com.meituan.android.movie.tradebase.deal;

import rx.Observable;

public interface DataObservable<T> {
    Observable<T> observeData();
}
