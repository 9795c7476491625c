/*
 * Shows a price-detail row with a single chosen discount tag and a description label. init finds
 * both labels after the parent's setup, and setData hides the row on null data or else lets the
 * parent bind the model and then writes the first chosen tag. As in the other rows, each method
 * defers to a registered PatchProxy patch when there is one.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceActivityAndCoupon;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CouponOneSelectedView extends AbstractDiscountView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView discountTag;

    public CouponOneSelectedView(Context context, MoviePriceActivityAndCoupon moviePriceActivityAndCoupon) {
        super(context, moviePriceActivityAndCoupon);
        if (PatchProxy.isSupport(new Object[]{context, moviePriceActivityAndCoupon}, this, changeQuickRedirect, false, "4a3b66115aa37fe19c047c0d626a49a8", 6917529027641081856L, new Class[]{Context.class, MoviePriceActivityAndCoupon.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, moviePriceActivityAndCoupon}, this, changeQuickRedirect, false, "4a3b66115aa37fe19c047c0d626a49a8", new Class[]{Context.class, MoviePriceActivityAndCoupon.class}, Void.TYPE);
        }
    }

    @Override
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "803f70f493d17ee36265818ebb583211", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "803f70f493d17ee36265818ebb583211", new Class[0], Void.TYPE);
            return;
        }
        super.init();
        // The tag label is cached here so setData can write to it without another lookup.
        this.discountTag = (TextView) super.findViewById(R.id.movie_discount_tag);
        // discountDesc is declared outside this class; this points it at this layout's description
        // label.
        this.discountDesc = (TextView) super.findViewById(R.id.movie_discount_des);
    }

    @Override
    public int getContentId() {
        return R.layout.movie_view_pay_activity_coupon_one_selected;
    }

    @Override
    public void setData(MoviePriceActivityAndCoupon moviePriceActivityAndCoupon) {
        if (PatchProxy.isSupport(new Object[]{moviePriceActivityAndCoupon}, this, changeQuickRedirect, false, "d339e8d7778bdc5be3f312ce7c949e79", 4611686018427387904L, new Class[]{MoviePriceActivityAndCoupon.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{moviePriceActivityAndCoupon}, this, changeQuickRedirect, false, "d339e8d7778bdc5be3f312ce7c949e79", new Class[]{MoviePriceActivityAndCoupon.class}, Void.TYPE);
        } else if (moviePriceActivityAndCoupon == null) {
            // 8 is View.GONE; null data hides the row, and the parent's setData is not called.
            setVisibility(8);
        } else {
            super.setData(moviePriceActivityAndCoupon);
            // Expects getChooseDiscountTags to return an array with at least one element. Only
            // index 0 is shown and any further tags are ignored; unlike the two-tag row, the
            // length is not checked here.
            ViewUtils.setText(this.discountTag, moviePriceActivityAndCoupon.getChooseDiscountTags()[0]);
        }
    }
}
