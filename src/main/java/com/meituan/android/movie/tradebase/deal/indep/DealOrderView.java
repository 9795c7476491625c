/*
 * Declares what a deal order screen must offer: a host class, discount card, order id, result,
 * point card, pay cancel and activity intents, mostly typed on DealOrderParams. Results come back
 * through paired calls: a success method and its own error method for submit and pre-order, plus a
 * separate pay error. Both showPayPreOrder and showPreOrder take the same MovieDealPreOrder type,
 * so an implementation can tell the two cases apart only by which method was called.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.android.movie.tradebase.common.HostClassProvider;
import com.meituan.android.movie.tradebase.deal.DealOrderParams;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderSubmitResult;
import com.meituan.android.movie.tradebase.deal.indep.intent.ResultIntent;
import com.meituan.android.movie.tradebase.deal.indep.intent.DiscountCardIntent;
import com.meituan.android.movie.tradebase.deal.indep.intent.OrderIdIntent;
import com.meituan.android.movie.tradebase.model.MovieDiscountCardPriceInfo;
import com.meituan.android.movie.tradebase.pay.intent.ActivityIntent;
import com.meituan.android.movie.tradebase.pay.intent.PayCancelIntent;
import com.meituan.android.movie.tradebase.pay.intent.PointCardIntent;
import com.meituan.android.movie.tradebase.pay.model.MovieDealPreOrder;

public interface DealOrderView extends HostClassProvider, DiscountCardIntent<MovieDiscountCardPriceInfo>, OrderIdIntent, ResultIntent<DealOrderParams>, PointCardIntent<DealOrderParams>, PayCancelIntent<DealOrderParams>, ActivityIntent<DealOrderParams> {
    /**
     * Receives the result of a submitted order, or showSubmitError is called instead.
     */
    void showOrderSubmitResult(MovieDealOrderSubmitResult movieDealOrderSubmitResult);

    void showPayError(Throwable error);

    /**
     * Takes the same type as showPreOrder but comes through a separate method.
     */
    void showPayPreOrder(MovieDealPreOrder movieDealPreOrder);

    void showPreOrder(MovieDealPreOrder movieDealPreOrder);

    void showPreOrderError(Throwable error);

    void showSubmitError(Throwable error);
}
