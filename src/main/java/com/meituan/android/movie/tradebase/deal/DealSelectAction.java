/*
 * Forwards each received value, cast to MovieDeal, to RecommendDealsView.showDealImage together
 * with the stored view.
 */
package com.meituan.android.movie.tradebase.deal;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;

import rx.functions.Action1;

public final class DealSelectAction implements Action1 {

    private final RecommendDealsView controller;

    public DealSelectAction(RecommendDealsView controller) {
        this.controller = controller;
    }

    public static Action1 createAction(RecommendDealsView controller) {
        return new DealSelectAction(controller);
    }

    @Override
    public void call(final Object e) {
        // A value that is not a MovieDeal fails the cast here.
        RecommendDealsView.showDealImage(controller, (MovieDeal) e);
    }
}
