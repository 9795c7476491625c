/*
 * Renders the price breakdown of a seat order inside an inflated layout that holds three
 * placeholder views: seat prices, deal prices and a discount card. The constructor inflates the
 * layout through initView, and setData then fills each placeholder in turn. A placeholder is
 * hidden when its data is absent or empty. Otherwise setData builds a vertical LinearLayout with a
 * 14sp title and one PriceItemView row per entry, and passes the placeholder and the built layout
 * to LayoutUtils.replaceViewStub. Every method defers to PatchProxy.accessDispatch when
 * PatchProxy.isSupport reports a replacement on patchRedirect.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.deal.model.MovieDealPriceItems;
import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPrice;
import com.meituan.android.movie.tradebase.pay.model.MovieDiscountCardUnionPay;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.pay.model.NodePayPricePackage;
import com.meituan.android.movie.tradebase.util.TradeUtils;
import com.meituan.android.movie.tradebase.util.LayoutUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MoviePayOrderPriceBlock extends LinearLayout {

    public static ChangeQuickRedirect patchRedirect;

    public MoviePayOrderPriceBlock(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "9d4f584e71972bf82e646d00fa83d176", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "9d4f584e71972bf82e646d00fa83d176", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            // initView must run before setData, since setData looks up the placeholder ids inside
            // the layout inflated there.
            initView();
        }
    }

    /**
     * 初始化view
     */
    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "04faee8b7492bb52ebc549b898b14818", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "04faee8b7492bb52ebc549b898b14818", new Class[0], Void.TYPE);
        } else {
            setOrientation(VERTICAL);
            // Passing this as root attaches the inflated children directly to this block, which is
            // why the placeholders are found with this view's own findViewById.
            LayoutInflater.from(getContext()).inflate(R.layout.movie_view_payseat_price_detail, this);
        }
    }

    public void setData(MoviePayOrder payOrder, MoviePayOrderDealsPrice dealsPrice) {
        if (PatchProxy.isSupport(new Object[]{payOrder, dealsPrice}, this, patchRedirect, false, "2d31279fcc7e52a96627f9b6899d4766", 4611686018427387904L, new Class[]{MoviePayOrder.class, MoviePayOrderDealsPrice.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payOrder, dealsPrice}, this, patchRedirect, false, "2d31279fcc7e52a96627f9b6899d4766", new Class[]{MoviePayOrder.class, MoviePayOrderDealsPrice.class}, Void.TYPE);
        } else if (payOrder == null) {
            // A null order hides the whole block; dealsPrice is not looked at in that case.
            setVisibility(View.GONE);
        } else {
            // Each of the three sections below is decided on its own, so a missing seat breakdown
            // does not hide the deal or discount sections.
            NodePayPricePackage payPricePackage = payOrder.getPricePackage();

            // 座位详情的价格信息
            View priceSeat = findViewById(R.id.price_seat);
            // Hidden when the package or its detail list is null, or when the list is empty.
            if (payPricePackage == null || payPricePackage.priceDetails == null || payPricePackage.priceDetails.size() <= 0) {
                priceSeat.setVisibility(GONE);
            } else {
                priceSeat.setVisibility(View.VISIBLE);
                LinearLayout seatpriceRootLayout = new LinearLayout(getContext());
                seatpriceRootLayout.setOrientation(VERTICAL);
                TextView detailTitle = new TextView(getContext());
                detailTitle.setText(payPricePackage.priceDetailTitle);
                detailTitle.setTextColor(getResources().getColor(R.color.movie_color_333333));
                detailTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                seatpriceRootLayout.addView(detailTitle);
                // Top-level rows keep the default colors. Each row's subs, if present, are added
                // right after it, so they appear nested under their parent row.
                for (NodePayPricePackage.MoviePriceDetail detail : payPricePackage.priceDetails) {
                    PriceItemView priceItemView = PriceItemView.obtainBuilder(getContext())
                            .setGrayDes(detail.greyDesc)
                            .setLabel(detail.title)
                            .setPriceDes(detail.priceDesc).build();
                    LinearLayout.LayoutParams priceItemViewLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    // The 6dp gap separates each row from the title or from the row above it.
                    priceItemViewLp.topMargin = TradeUtils.dpToPx(getContext(), 6);
                    seatpriceRootLayout.addView(priceItemView, priceItemViewLp);
                    if (detail.subs != null) {
                        // These three values are the same for every sub-row, so they are computed
                        // once per detail. The 14dp left margin indents sub-rows and the shared
                        // gray color sets them apart from their parent.
                        final int color = ContextCompat.getColor(getContext(), R.color.movie_color_bdbdbd);
                        final int topMargin = TradeUtils.dpToPx(getContext(), 5);
                        final int leftmargin = TradeUtils.dpToPx(getContext(), 14);
                        for (NodePayPricePackage.SubPriceDetail subPriceDetail : detail.subs) {
                            PriceItemView subPriceItem =
                                    new PriceItemView(getContext(), subPriceDetail.title, subPriceDetail.greyDesc, subPriceDetail.priceDesc)
                                            .setLabelColor(color)
                                            .setGrayDesColor(color)
                                            .setPriceDesColor(color);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                            params.topMargin = topMargin;
                            params.leftMargin = leftmargin;
                            seatpriceRootLayout.addView(subPriceItem, params);
                        }
                    }
                }
                // The built layout is only placed once it is handed to LayoutUtils.replaceViewStub
                // together with the placeholder.
                LayoutUtils.replaceViewStub(priceSeat, seatpriceRootLayout);
            }

            // 套餐详情的价格信息
            View priceDeal = findViewById(R.id.price_deal);
            // The deals section needs both a non-null dealsPrice and a non-empty priceDetails
            // list; if either is missing, the section is hidden.
            if (dealsPrice == null) {
                priceDeal.setVisibility(GONE);
            } else {
                MovieDealPriceItems priceItems = dealsPrice.getPriceItems();
                if (priceItems == null || priceItems.priceDetails == null || priceItems.priceDetails.size() <= 0) {
                    priceDeal.setVisibility(GONE);
                } else {
                    priceDeal.setVisibility(View.VISIBLE);

                    LinearLayout dealpriceRootLayout = new LinearLayout(getContext());
                    dealpriceRootLayout.setOrientation(VERTICAL);
                    TextView detailTitle = new TextView(getContext());
                    detailTitle.setText(priceItems.priceDetailTitle);
                    detailTitle.setTextColor(getResources().getColor(R.color.movie_color_333333));
                    detailTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    dealpriceRootLayout.addView(detailTitle);
                    for (MovieDealPriceItems.MovieDealPriceItem dealItem : priceItems.priceDetails) {
                        // Deal rows set only a label and a price text, with no gray description,
                        // unlike seat rows.
                        PriceItemView priceItemView = PriceItemView.obtainBuilder(getContext())
                                .setLabel(dealItem.title)
                                .setPriceDes(dealItem.priceDesc).build();
                        LinearLayout.LayoutParams priceItemViewLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        priceItemViewLp.topMargin = TradeUtils.dpToPx(getContext(), 6);
                        dealpriceRootLayout.addView(priceItemView, priceItemViewLp);

                    }

                    LayoutUtils.replaceViewStub(priceDeal, dealpriceRootLayout);
                }
            }

            //显示多优惠详情
            View discountLayout = findViewById(R.id.price_discount);
            // The discount section shows only when a discount card exists and is selected. The
            // early return works only because this is the last section; any section added below it
            // would be skipped whenever the card is absent or unselected.
            if (payOrder.discountCardUnionPay == null || !payOrder.discountCardUnionPay.select) {
                discountLayout.setVisibility(GONE);
                return;
            }
            discountLayout.setVisibility(View.VISIBLE);
            MovieDiscountCardUnionPay discountCardUnionPay = payOrder.discountCardUnionPay;
            LinearLayout discountRootLayout = new LinearLayout(getContext());
            discountRootLayout.setOrientation(VERTICAL);
            TextView detailTitle = new TextView(getContext());
            detailTitle.setText(discountCardUnionPay.priceDetailTitle);
            detailTitle.setTextColor(getResources().getColor(R.color.movie_color_333333));
            detailTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            discountRootLayout.addView(detailTitle);
            PriceItemView priceItemView = PriceItemView.obtainBuilder(getContext())
                    .setLabel(discountCardUnionPay.title)
                    .setPriceDes(String.valueOf(discountCardUnionPay.priceDesc)).build();
            LinearLayout.LayoutParams priceItemViewLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            priceItemViewLp.topMargin = TradeUtils.dpToPx(getContext(), 6);
            discountRootLayout.addView(priceItemView, priceItemViewLp);
            LayoutUtils.replaceViewStub(discountLayout, discountRootLayout);
        }
    }
}
