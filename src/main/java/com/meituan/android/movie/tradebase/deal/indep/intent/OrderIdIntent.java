/*
 * Declares a stream of order ids, as Long values, for outside code to subscribe to.
 */
package com.meituan.android.movie.tradebase.deal.indep.intent;

import rx.Observable;

public interface OrderIdIntent {

    Observable<Long> observeOrderId();

}
