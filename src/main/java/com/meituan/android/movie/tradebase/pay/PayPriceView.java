package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.common.HostClassProvider;
import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPrice;
import com.meituan.android.movie.tradebase.pay.intent.PayCancelIntent;
import com.meituan.android.movie.tradebase.pay.intent.PayInfo;

/**
 * PayPriceView.java
 * 支付视图接口.
 *
 */
public interface PayPriceView extends HostClassProvider, PayCancelIntent<PayInfo> {
    /**
     * @return rx.Observable<PayInfo>
     */
    rx.Observable<PayInfo> getResultStream();

    /**
     * 显示支付订单.
     */
    void showPayOrder(PayInfo payInfo, MoviePayOrderDealsPrice orderDealsPrice);

    /**
     * 显示支付订单, 附带两个 long 参数.
     */
    void showPayOrderDetail(PayInfo payInfo, MoviePayOrderDealsPrice orderDealsPrice, long priceSeqId, long orderIndex);

    /**
     * showPayError.
     *
     * @param error 错误
     */
    void showPayError(Throwable error);

    /**
     * showLoadError.
     *
     * @param error 错误
     */
    void showLoadError(Throwable error);
}
