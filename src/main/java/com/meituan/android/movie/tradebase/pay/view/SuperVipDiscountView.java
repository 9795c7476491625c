/*
 * Builds one fixed-height row that shows a super VIP discount: its display text, its description
 * and its price. The constructor first runs initView, which sizes the row, inflates it and finds
 * the text views. It then runs setData, which fills those text views. setData depends on the
 * lookups in initView, so the two must run in this order. setData is private, so the data can only
 * be supplied at construction.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceSuperVipDiscount;
import com.meituan.android.movie.tradebase.util.TradeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SuperVipDiscountView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView displayText;
    private TextView descText;
    private TextView totalDiscountText;

    /**
     * superVipDiscount must be non-null, since setData reads its getters without a check.
     */
    public SuperVipDiscountView(Context context, MoviePriceSuperVipDiscount superVipDiscount) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, superVipDiscount}, this, changeQuickRedirect, false, "8a228fa8d3c2414bc3107e0f781d1daf", 6917529027641081856L, new Class[]{Context.class, MoviePriceSuperVipDiscount.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, superVipDiscount}, this, changeQuickRedirect, false, "8a228fa8d3c2414bc3107e0f781d1daf", new Class[]{Context.class, MoviePriceSuperVipDiscount.class}, Void.TYPE);
            return;
        }
        initView();
        setData(superVipDiscount);
    }

    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "310e479d5af8cb44272d9c234cda5a2b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "310e479d5af8cb44272d9c234cda5a2b", new Class[0], Void.TYPE);
            return;
        }
        // Full width and 43 dp tall, converted to pixels for the screen density; these params are
        // set on this view itself, so they tell the parent how to place the row.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TradeUtils.dpToPx(getContext(), 43.0f));
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.movie_bg_white_selector);
        // 15 dp of horizontal padding on both sides and none above or below, so content centres
        // within the 43 dp height.
        final int padding = TradeUtils.dpToPx(getContext(), 15.0f);
        setPadding(padding, 0, padding, 0);
        setLayoutParams(layoutParams);

        // Attaches the row's children to this view, so the three ids below resolve against them.
        inflate(getContext(), R.layout.movie_view_pay_super_vip_discount, this);
        displayText = (TextView) findViewById(R.id.super_vip_display);
        descText = (TextView) findViewById(R.id.super_vip_des);
        totalDiscountText = (TextView) findViewById(R.id.super_vip_total_discount);
    }

    private void setData(MoviePriceSuperVipDiscount superVipDiscount) {
        if (PatchProxy.isSupport(new Object[]{superVipDiscount}, this, changeQuickRedirect, false, "efb108952d89e72a1039ec148fd648c9", 4611686018427387904L, new Class[]{MoviePriceSuperVipDiscount.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{superVipDiscount}, this, changeQuickRedirect, false, "efb108952d89e72a1039ec148fd648c9", new Class[]{MoviePriceSuperVipDiscount.class}, Void.TYPE);
            return;
        }
        displayText.setText(superVipDiscount.getDisplay());
        descText.setText(superVipDiscount.getDesc());
        // The price colour is set in code on every setData, overriding whatever colour the layout
        // gives that text view.
        totalDiscountText.setTextColor(getResources().getColor(R.color.movie_color_333333));
        totalDiscountText.setText(superVipDiscount.getPrice());

    }
}
