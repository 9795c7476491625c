/*
 * Builds the header block of a deal order page. It inflates a vertical layout with dividers, and
 * on setData it creates a SaleNumView for the deal and a refund view. Each new view is swapped
 * into its view stub. Taps on the sale item go through DealImageAction to showImageDialog, and
 * stream errors go through ErrorAction to handleError.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.DataReceiver;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderPageInfo;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.deal.model.MovieDealOrder;
import com.meituan.android.movie.tradebase.deal.view.MovieDealOrderRefundView;
import com.meituan.android.movie.tradebase.deal.view.MovieDealOrderUnionPromotionView;
import com.meituan.android.movie.tradebase.util.LayoutUtils;

public class DealOrderHeaderView extends LinearLayout implements DataReceiver<MovieDealOrderPageInfo> {

    public DealOrderHeaderView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.movie_block_deal_order_header, this);
        setBackgroundResource(R.drawable.movie_white_list_row_selector);
        // Dividers go before the first child and between children, but not after the last child.
        setShowDividers(SHOW_DIVIDER_BEGINNING | SHOW_DIVIDER_MIDDLE);
        setDividerDrawable(getResources().getDrawable(R.drawable.movie_divider_horizontal));
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void setData(MovieDealOrderPageInfo pageInfo) {
        if (pageInfo == null) {
            setVisibility(View.GONE);
            return;
        }

        // Only pageInfo itself is null-checked, so pageInfo.order must be non-null because
        // order.quantity is read below.
        MovieDeal deal = pageInfo.deal;
        MovieDealOrder order = pageInfo.order;

        // saleNumView
        SaleNumView saleNumView = new SaleNumView(getContext());
        // 点击打开原图，持有view的引用
        saleNumView.clickEvents().retry().subscribe(DealImageAction.create(this), ErrorAction.getInstance());
        // The quantity and the deal are set before the view replaces its stub, so it is complete
        // when it is attached.
        saleNumView.setNumText(order.quantity);
        saleNumView.setData(deal);
        LayoutUtils.replaceViewStub(findViewById(R.id.deal_item), saleNumView);

        // refund view
        if (pageInfo.isUnionPromotion() && pageInfo.hasUnusedCoupons()) {
            // 使用优惠联合退款view
            MovieDealOrderUnionPromotionView unionPromotionView = new MovieDealOrderUnionPromotionView(getContext());
            // The union-promotion refund view is used only when the order is a union promotion and
            // still has unused coupons. Every other case gets the plain refund view.
            unionPromotionView.setData(pageInfo);
            LayoutUtils.replaceViewStub(findViewById(R.id.refund_cell), unionPromotionView);
        } else {
            MovieDealOrderRefundView refundView = new MovieDealOrderRefundView(getContext());
            refundView.setData(pageInfo);
            LayoutUtils.replaceViewStub(findViewById(R.id.refund_cell), refundView);
        }

        setVisibility(View.VISIBLE);
    }

    public static void showImageDialog(DealOrderHeaderView view, MovieDeal deal) {
        // No dialog opens when the deal is null or has no image URL.
        if (deal != null && !TextUtils.isEmpty(deal.imageUrl)) {
            BigImageDialog bigImageDialog = new BigImageDialog(view.getContext(), deal.imageUrl);
            bigImageDialog.show();
        }
    }

    /**
     * The body is empty, so errors passed here from the click stream are dropped.
     */
    public static void handleError(Throwable throwable) {
    }
}
