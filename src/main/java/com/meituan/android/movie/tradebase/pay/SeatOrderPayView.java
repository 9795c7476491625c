/*
 * Declares everything SeatOrderPayPresenter needs from its screen. The inherited intent interfaces
 * supply the input streams the presenter subscribes to in setPresenter and its helpers, and the
 * show methods are how results and failures come back. Every show call comes from a static
 * presenter helper. getHostClass, reachable through this type, is passed to CodeLogger with every
 * error the presenter logs.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.common.HostClassProvider;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.pay.intent.ActivityIntent;
import com.meituan.android.movie.tradebase.pay.intent.ChangeDealIntent;
import com.meituan.android.movie.tradebase.pay.intent.CouponSelectIntent;
import com.meituan.android.movie.tradebase.pay.intent.CouponUseIntent;
import com.meituan.android.movie.tradebase.pay.intent.ConfirmIntent;
import com.meituan.android.movie.tradebase.pay.intent.DealSelectIntent;
import com.meituan.android.movie.tradebase.pay.intent.DiscountCardIntent;
import com.meituan.android.movie.tradebase.pay.intent.ErrorMessageIntent;
import com.meituan.android.movie.tradebase.pay.intent.LoadDataIntent;
import com.meituan.android.movie.tradebase.pay.intent.OrderSubmitIntent;
import com.meituan.android.movie.tradebase.pay.intent.PayCancelIntent;
import com.meituan.android.movie.tradebase.pay.intent.PayCompleteIntent;
import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.android.movie.tradebase.pay.intent.PayInfoIntent;
import com.meituan.android.movie.tradebase.pay.intent.PointCardIntent;
import com.meituan.android.movie.tradebase.pay.intent.ReloadIntent;
import com.meituan.android.movie.tradebase.pay.intent.SuperVipCardIntent;
import com.meituan.android.movie.tradebase.pay.model.MoviePayInfoBase;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.pay.presenter.SeatOrderPayPresenter;
import com.meituan.android.movie.tradebase.service.MoviePayOrderService;

/**
 * View contract for the pay screen. Every extended intent interface adds its own input stream, so
 * an implementation must supply all of them before the presenter can bind.
 */
public interface SeatOrderPayView extends HostClassProvider, PayCompleteIntent<SeatOrderPayPresenter.OrderRequest>, CouponSelectIntent<PayInfo>, DealSelectIntent<PayInfo>, PointCardIntent<PayInfo>, DiscountCardIntent<PayInfo>, OrderSubmitIntent<PayInfo>, PayCancelIntent<PayInfo>, ActivityIntent<PayInfo>, ErrorMessageIntent, SuperVipCardIntent, ChangeDealIntent<PayInfo>, PayInfoIntent, CouponUseIntent<SeatOrderPayPresenter.ReleaseParams>, ConfirmIntent<MoviePayOrderService.MoviePayParams>, LoadDataIntent<PayInfo>, ReloadIntent<PayInfo> {
    /**
     * Filled by SeatOrderPayPresenter.showDealList with whatever list it received, passed through
     * without any check.
     */
    void showDealList(MovieDealList movieDealList);

    /**
     * The flag is passed through unchanged; what it means is decided by the implementation.
     */
    void showPayInfo(MoviePayInfoBase moviePayInfoBase, boolean flag);

    /**
     * Called by createOrderObservable before the deal list load starts, so the order is already on
     * screen while deals are still loading.
     */
    void showPayOrder(MoviePayOrder moviePayOrder);

    /**
     * Receives both the computed price info and the PayInfo that produced it, so the view can
     * match a result to its request.
     */
    void showPayResult(SeatOrderPayPresenter.OrderPriceInfo orderPriceInfo, PayInfo payInfo);

    /**
     * Used for a failed seat-order pay request. The presenter logs the request parameters itself
     * and does not pass them here.
     */
    void showError(Throwable throwable);

    /**
     * Differs from showError in also getting the PayInfo that was being processed when the failure
     * happened.
     */
    void showErrorForIntent(Throwable throwable, PayInfo payInfo);

    /**
     * A separate entry point from showError and showTimeout, so each kind of failure can be shown
     * in its own way.
     */
    void showLoadError(Throwable throwable);

    /**
     * The presenter routes deal-list load failures for a pay order here. Failures loading the pay
     * order itself go to showLoadError instead.
     */
    void showTimeout(Throwable throwable);
}
