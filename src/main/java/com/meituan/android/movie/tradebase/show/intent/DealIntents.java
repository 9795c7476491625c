/*
 * Deal streams: clicks and wishes pair a MovieDeal with an Integer, and loading emits Boolean
 * flags.
 */
package com.meituan.android.movie.tradebase.show.intent;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;

public interface DealIntents {
    rx.Observable<MutablePair<MovieDeal, Integer>> dealClicks();

    rx.Observable<Boolean> dealLoading();

    rx.Observable<MutablePair<MovieDeal, Integer>> dealWishes();
}
