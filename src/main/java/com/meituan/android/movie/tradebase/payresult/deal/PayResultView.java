/*
 * Contract for the deal pay result screen: it inherits the host-class and intent interfaces, typed
 * to Long and DealPayInfo, and adds showError for a Throwable and showStatus for a
 * MovieDealPayStatus.
 */
package com.meituan.android.movie.tradebase.payresult.deal;

import com.meituan.android.movie.tradebase.common.HostClassProvider;
import com.meituan.android.movie.tradebase.pay.intent.PayCompleteIntent;
import com.meituan.android.movie.tradebase.payresult.deal.model.DealPayInfo;
import com.meituan.android.movie.tradebase.payresult.deal.model.MovieDealPayStatus;
import com.meituan.android.movie.tradebase.payresult.seat.intent.ResultIntent;

public interface PayResultView extends HostClassProvider, PayCompleteIntent<Long>, ResultIntent<DealPayInfo> {
   void showError(Throwable error);

   void showStatus(MovieDealPayStatus status);
}
