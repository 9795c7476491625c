/*
 * Shows a "coupon generation failed" panel for a paid order and turns taps on the refund-progress
 * text into a stream of refund URLs. initView inflates the layout and hides the panel, and setData
 * stores the order and shows the panel only when the order is paid. dealClicks chains the static
 * helpers at the bottom through small Func1 wrappers. Each tap reads the order saved by the latest
 * setData call, drops a null order, takes its refundJumpUrl and drops an empty URL.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.BaseDataView;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.deal.model.MovieDealOrder;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.util.ViewUtils;

import rx.Observable;

/**
 * 兑换码生成失败
 */
public class CouponGenerateFailedView extends BaseDataView<MovieDealOrder> {
    private TextView failedDescView;
    private TextView refundProgressView;
    private MovieDealOrder order;

    public CouponGenerateFailedView(Context context) {
        this(context, null);
    }

    public CouponGenerateFailedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        setBackgroundResource(R.color.movie_color_ffffff);
        inflate(getContext(), R.layout.movie_deal_order_detail_coupon_generate_failed, this);
        failedDescView = (TextView) findViewById(R.id.failed_desc);
        refundProgressView = (TextView) findViewById(R.id.refund_progress);
        // The panel stays hidden until setData receives a paid order.
        setVisibility(View.GONE);
    }

    @Override
    public void setData(MovieDealOrder order) {
        // The order is stored even when it is null or unpaid, so a later tap reads whatever order
        // came last.
        this.order = order;
        if (order != null && order.isPaid()) {
            ViewUtils.setTextOrDefault(failedDescView, order.fixStatusDesc, CopyWriterManager.getInstance().getString(R.string.movie_deal_order_generate_failed));
            // The refund link is shown only when there is a URL for it to open.
            ViewUtils.setVisible(refundProgressView, !TextUtils.isEmpty(order.refundJumpUrl));
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    public Observable<String> dealClicks() {
        // Example: a tap before any setData gives a null order, which the first filter drops; a
        // paid order whose refundJumpUrl is empty is dropped by the last filter, so nothing is
        // emitted.
        return RxView.clicks(refundProgressView).map(OrderExtractFunc.create(this)).filter(NonNullOrderFunc.getInstance()).map(RefundUrlFunc.getInstance()).filter(NotEmptyStringFunc.getInstance());
    }

    /**
     * The tap event carries no value, so the order comes from the view's field at tap time.
     */
    public static MovieDealOrder extractOrder(CouponGenerateFailedView view, Void aVoid) {
        return view.order;
    }

    public static Boolean hasOrder(MovieDealOrder order) {
        return order != null;
    }

    public static String getRefundJumpUrl(MovieDealOrder order) {
        return order.refundJumpUrl;
    }

    public static Boolean isNotEmpty(String url) {
        return !TextUtils.isEmpty(url);
    }
}
