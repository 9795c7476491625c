/*
 * Adapts a callback into RecommendDealsView.emitDealTap, passing a fixed index alongside the deal
 * it receives.
 */
package com.meituan.android.movie.tradebase.deal;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;

import rx.functions.Action1;

public final class DealIndexAction implements Action1 {

    private final RecommendDealsView controller;

    private final int index;

    public DealIndexAction(RecommendDealsView controller, int index) {
        this.controller = controller;
        this.index = index;
    }

    public static Action1 createAction(RecommendDealsView controller, int index) {
        return new DealIndexAction(controller, index);
    }

    @Override
    public void call(final Object e) {
        // The cast assumes the stream emits MovieDeal values; anything else throws
        // ClassCastException here.
        RecommendDealsView.emitDealTap(controller, index, (MovieDeal) e);
    }
}
