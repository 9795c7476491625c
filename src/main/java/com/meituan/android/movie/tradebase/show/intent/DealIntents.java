package com.meituan.android.movie.tradebase.show.intent;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;

/**
 * Deal actions carry the deal paired with an integer; loading emits busy state.
 */
public interface DealIntents {
    rx.d<Pair2<MovieDeal, Integer>> dealClicks();

    rx.d<Boolean> dealLoading();

    rx.d<Pair2<MovieDeal, Integer>> dealWishes();
}
