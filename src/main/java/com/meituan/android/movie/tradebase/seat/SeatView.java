/*
 * Declares what an implementing view must show: seat info, a pay order and a delete result. It has
 * separate handlers for refresh, submit and cancel errors. Through the extended interfaces it also
 * provides the host class and supplies seat data and seat status, typed with BestRecommendResult
 * and MovieSeatInfoBean.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.common.HostClassProvider;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.seat.intent.SeatDataSupplier;
import com.meituan.android.movie.tradebase.seat.intent.SeatStatusSupplier;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfoBean;
import com.meituan.android.movie.tradebase.seatorder.model.SeatOrderDeleteResultWrapper;

public interface SeatView extends HostClassProvider, SeatDataSupplier<SeatPresenter.BestRecommendResult>, SeatStatusSupplier<MovieSeatInfoBean> {
    /**
     * Each failure kind has its own method, so an implementation can react to cancel, refresh and
     * submit errors differently.
     */
    void showCancelError(Throwable error);

    void showDeleteResult(SeatOrderDeleteResultWrapper.SeatOrderDeleteResult seatOrderDeleteResult);

    void showPayOrder(MoviePayOrder moviePayOrder);

    void showRefreshError(Throwable error);

    void showSeatInfo(MovieSeatInfo movieSeatInfo);

    void showSubmitError(Throwable error);
}
