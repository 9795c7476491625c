/*
 * View contract for the order flow: beyond MovieBaseView, it receives the result of an order
 * submission.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderSubmitResult;

public interface OrderSubmitCallback extends MovieBaseView {
    void onOrderSubmitted(MovieDealOrderSubmitResult movieDealOrderSubmitResult);
}
