/*
 * Declares what a deal detail screen must offer: a host class, a stream of DealLoadParams, and
 * intents for order refresh, payment, cancel, pay completion and result handling. Callers push
 * either the loaded MovieDealDetail or one of two separate error paths back through the three
 * methods, each of which returns nothing.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.HostClassProvider;
import com.meituan.android.movie.tradebase.dealorder.intent.CancelIntent;
import com.meituan.android.movie.tradebase.dealorder.intent.OrderRefreshIntent;
import com.meituan.android.movie.tradebase.dealorder.intent.PaymentIntent;
import com.meituan.android.movie.tradebase.deal.DataObservable;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealDetail;
import com.meituan.android.movie.tradebase.deal.indep.DealDetailPresenter.DealLoadParams;
import com.meituan.android.movie.tradebase.pay.intent.PayCompleteIntent;
import com.meituan.android.movie.tradebase.payresult.seat.intent.ResultIntent;

import java.util.List;

public interface DealDetailView extends HostClassProvider, DataObservable<DealLoadParams>, OrderRefreshIntent<List<MovieCinema>>, PaymentIntent<MovieCinema>, CancelIntent<MovieCinema>, PayCompleteIntent<DealLoadParams>, ResultIntent<DealLoadParams> {
    /**
     * Receives the loaded detail for display.
     */
    void showDealDetail(MovieDealDetail movieDealDetail);

    /**
     * This error path is kept separate from showLoadError, so the two failures can be shown
     * differently.
     */
    void showDetailError(Throwable error);

    void showLoadError(Throwable error);
}
