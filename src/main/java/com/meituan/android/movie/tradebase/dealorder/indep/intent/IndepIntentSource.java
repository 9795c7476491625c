/*
 * Exposes intent values of type T as an rx Observable.
 */
package com.meituan.android.movie.tradebase.dealorder.indep.intent;

import rx.Observable;

public interface IndepIntentSource<T> {
    public Observable<T> observeIntent();
}
