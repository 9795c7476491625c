/*
 * Declares a stream of result values of type T for outside code to subscribe to.
 */
package com.meituan.android.movie.tradebase.deal.indep.intent;

import rx.Observable;

public interface ResultIntent<T> {
    Observable<T> observeResult();
}
