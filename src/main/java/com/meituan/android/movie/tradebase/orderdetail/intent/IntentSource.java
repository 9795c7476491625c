/*
 * Exposes a stream of T values as an RxJava Observable via observe.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import rx.Observable;

public interface IntentSource<T> {

    Observable<T> observe();
}
