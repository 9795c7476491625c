/*
 * Contract implemented by SeatPayResultFragment. It supplies the host class, a Long pay-complete
 * id stream and a MovieSeatOrder result stream, and receives orders, deals status text, load
 * errors and other errors.
 */
package com.meituan.android.movie.tradebase.payresult.seat;

import com.meituan.android.movie.tradebase.common.HostClassProvider;
import com.meituan.android.movie.tradebase.pay.intent.PayCompleteIntent;
import com.meituan.android.movie.tradebase.payresult.seat.intent.ResultIntent;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;

public interface SeatPayResultView extends HostClassProvider, PayCompleteIntent<Long>, ResultIntent<MovieSeatOrder> {
    void showDealsStatus(String status);

    void showError(Throwable error);

    void showLoadError(Throwable error);

    void showSeatOrder(MovieSeatOrder movieSeatOrder);
}
