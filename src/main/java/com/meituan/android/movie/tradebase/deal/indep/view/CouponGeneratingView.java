/*
 * Shows "coupon being generated" text for a paid order. The text is the order's fixStatusDesc, or
 * a CopyWriterManager string chosen through ViewUtils.setTextOrDefault. setData depends on
 * initView having found textView.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.BaseDataView;
import com.meituan.android.movie.tradebase.deal.model.MovieDealOrder;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.util.ViewUtils;

public class CouponGeneratingView extends BaseDataView<MovieDealOrder> {
    private TextView textView;

    public CouponGeneratingView(Context context) {
        this(context, null);
    }

    public CouponGeneratingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        inflate(getContext(), R.layout.movie_deal_order_detail_coupon_generating, this);
        textView = (TextView) findViewById(R.id.text);
    }

    @Override
    public void setData(MovieDealOrder order) {
        // This branch never sets VISIBLE, so once an unpaid or null order has hidden the view, a
        // later paid order leaves it hidden.
        if (order != null && order.isPaid()) {
            // The copywriter string is the fallback that ViewUtils.setTextOrDefault uses in place
            // of fixStatusDesc.
            ViewUtils.setTextOrDefault(textView,
                    order.fixStatusDesc,
                    CopyWriterManager.getInstance().getString(R.string.movie_deal_order_generating));

        } else {
            setVisibility(View.GONE);
        }
    }
}
