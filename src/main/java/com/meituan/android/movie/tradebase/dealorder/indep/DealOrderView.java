/*
 * Declares the contract a deal-order screen fulfils. It extends HostClassProvider and intent
 * interfaces typed with MovieDealOrder, MovieCinema and Long. Its five show methods let a caller
 * push page info, a submit result and three kinds of failure back into the view.
 */
package com.meituan.android.movie.tradebase.dealorder.indep;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.HostClassProvider;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderPageInfo;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderSubmitResult;
import com.meituan.android.movie.tradebase.deal.model.MovieDealOrder;
import com.meituan.android.movie.tradebase.dealorder.indep.intent.IndepIntentSource;
import com.meituan.android.movie.tradebase.dealorder.intent.CancelIntent;
import com.meituan.android.movie.tradebase.dealorder.intent.PaymentIntent;
import com.meituan.android.movie.tradebase.pay.intent.PayCompleteIntent;
import com.meituan.android.movie.tradebase.payresult.seat.intent.ResultIntent;

public interface DealOrderView extends HostClassProvider, IndepIntentSource<MovieDealOrder>, PaymentIntent<MovieCinema>, CancelIntent<MovieCinema>, PayCompleteIntent<Long>, ResultIntent<Long> {
    /**
     * Each error method takes the Throwable itself and leaves how it is presented to the
     * implementing view.
     */
    void showCancelError(Throwable error);

    void showError(Throwable error);

    void showPageInfo(MovieDealOrderPageInfo movieDealOrderPageInfo);

    void showRefreshError(Throwable error);

    void showSubmitResult(MovieDealOrderSubmitResult movieDealOrderSubmitResult);
}
