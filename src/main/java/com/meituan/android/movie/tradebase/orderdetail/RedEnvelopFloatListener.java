/*
 * A view contract, extending MovieBaseView, for showing a RedEnvelopFloat together with an
 * OrderDetailPresenter.SeatOrderRequest.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.orderdetail.intent.OrderDetailPresenter;
import com.meituan.android.movie.tradebase.seatorder.model.RedEnvelopFloat;

public interface RedEnvelopFloatListener extends MovieBaseView {
    void showRedEnvelopFloat(RedEnvelopFloat redEnvelopFloat, OrderDetailPresenter.SeatOrderRequest seatOrderRequest);
}
