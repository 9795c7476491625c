/*
 * Defines the contract an order-detail screen implements: paired show and error callbacks for the
 * seat order, dialog, cartoon list, exhibitions, question, red envelope and ticket endorsement
 * data. By extending the seat, payment, action and timer source interfaces, it also supplies the
 * data sources those interfaces declare. As a result, one implementing object both provides inputs
 * and receives results.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.common.HostClassProvider;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieCartoonListBean;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieExhibitionsBean;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieOrderQuestion;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieTicketEndorsementDesc;
import com.meituan.android.movie.tradebase.orderdetail.intent.ActionDataSource;
import com.meituan.android.movie.tradebase.orderdetail.intent.OrderDetailPresenter;
import com.meituan.android.movie.tradebase.orderdetail.intent.PaymentDataSource;
import com.meituan.android.movie.tradebase.orderdetail.intent.SeatDataSource;
import com.meituan.android.movie.tradebase.orderdetail.intent.TimerSource;
import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderDialogWrapper;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrderWrapper;
import com.meituan.android.movie.tradebase.seatorder.model.RedEnvelopFloat;

/**
 * A single implementer must satisfy every parent interface, typed here with MovieSeatOrder for
 * seat and payment data and with OrderRefreshEvent for actions.
 */
public interface MovieOrderDetailView extends HostClassProvider, SeatDataSource<MovieSeatOrder>, PaymentDataSource<MovieSeatOrder>, ActionDataSource<OrderDetailPresenter.OrderRefreshEvent>, TimerSource {
    void showCartoonError(Throwable error);

    void showCartoonList(MovieCartoonListBean movieCartoonListBean);

    void showDialogError(Throwable error);

    void showDialogState(OrderDetailPresenter.DealListResult dealListResult);

    void showError(Throwable error);

    void showExhibitionError(Throwable error);

    void showExhibitions(MovieExhibitionsBean.DataBean dataBean);

    void showOrderDialog(MovieOrderDialogWrapper movieOrderDialogWrapper);

    void showQuestion(MovieOrderQuestion movieOrderQuestion);

    void showQuestionError(Throwable error);

    void showRedEnvelop(boolean show, RedEnvelopFloat redEnvelopFloat);

    void showRedEnvelopError(Throwable error);

    void showSeatError(Throwable error);

    void showSeatOrder(MovieSeatOrderWrapper movieSeatOrderWrapper);

    /**
     * Kept separate from showSeatOrder, so an implementation can handle a refreshed order
     * differently from the first one shown.
     */
    void showSeatOrderRefresh(MovieSeatOrderWrapper movieSeatOrderWrapper);

    void showTicketEndorsement(MovieTicketEndorsementDesc movieTicketEndorsementDesc);

    void showendorsementError(Throwable error);
}
