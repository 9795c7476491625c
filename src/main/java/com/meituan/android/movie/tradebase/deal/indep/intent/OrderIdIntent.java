package com.meituan.android.movie.tradebase.deal.indep.intent;

import rx.d;

/**
 * Exposes a stream of order ids for a presenter to subscribe to.
 */
public interface OrderIdIntent {

    d<Long> observeOrderId();

}
