/*
 * The view contract for the deal screen. It combines host-class lookup, a MovieDeal data stream,
 * cinema selection, and pay-complete and result intents keyed by
 * MovieDealPresenter.DealLoadRequest. It also adds three render callbacks: one for a loaded deal
 * list, one for a general error and one for a load failure.
 */
package com.meituan.android.movie.tradebase.deal;

import com.meituan.android.movie.tradebase.common.HostClassProvider;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.home.intent.CinemaSelectionSource;
import com.meituan.android.movie.tradebase.pay.intent.PayCompleteIntent;
import com.meituan.android.movie.tradebase.payresult.seat.intent.ResultIntent;

public interface DealView extends HostClassProvider, DataObservable<MovieDeal>, CinemaSelectionSource<MovieDeal>, PayCompleteIntent<MovieDealPresenter.DealLoadRequest>, ResultIntent<MovieDealPresenter.DealLoadRequest> {
    void showDeals(MovieDealList movieDealList);

    void showError(Throwable error);

    void showLoadError(Throwable error);
}
