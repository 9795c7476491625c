/*
 * Declares the contract for the card pay result view. It joins the host class provider with event
 * streams for status refresh, card status, pay success, pay failure and retry, each typed to
 * MovieEmemberCardStatusInfo. It also adds pay-complete and result streams typed to
 * MovieEmemberCardPayResultParams, plus three display callbacks.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult;

import com.meituan.android.movie.tradebase.common.HostClassProvider;
import com.meituan.android.movie.tradebase.indep.emember.payresult.intent.CardStatusIntent;
import com.meituan.android.movie.tradebase.indep.emember.payresult.intent.PayFailIntent;
import com.meituan.android.movie.tradebase.indep.emember.payresult.intent.PaySuccessIntent;
import com.meituan.android.movie.tradebase.indep.emember.payresult.intent.RetryIntent;
import com.meituan.android.movie.tradebase.indep.emember.payresult.intent.StatusRefreshIntent;
import com.meituan.android.movie.tradebase.indep.emember.payresult.model.MovieEmemberCardPayResultParams;
import com.meituan.android.movie.tradebase.indep.emember.payresult.model.MovieEmemberCardStatusInfo;
import com.meituan.android.movie.tradebase.pay.intent.PayCompleteIntent;
import com.meituan.android.movie.tradebase.payresult.seat.intent.ResultIntent;

public interface PayResultView extends HostClassProvider, StatusRefreshIntent<MovieEmemberCardStatusInfo>, CardStatusIntent<MovieEmemberCardStatusInfo>, PaySuccessIntent<MovieEmemberCardStatusInfo>, PayFailIntent<MovieEmemberCardStatusInfo>, RetryIntent<MovieEmemberCardStatusInfo>, PayCompleteIntent<MovieEmemberCardPayResultParams>, ResultIntent<MovieEmemberCardPayResultParams> {
    /**
     * Takes the same argument type as showPayError, so implementers must keep the two error paths
     * apart by method, not by type.
     */
    void showError(Throwable error);

    void showPayError(Throwable error);

    /**
     * Accepts the same status type that the status streams emit, so one value can flow from a
     * stream straight to the view.
     */
    void showStatus(MovieEmemberCardStatusInfo movieEmemberCardStatusInfo);
}
