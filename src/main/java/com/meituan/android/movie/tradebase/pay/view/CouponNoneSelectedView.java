/*
 * Discount row for the state where no coupon is chosen; it only picks its own layout resource and
 * leaves all setup and data binding to the parent class.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceActivityAndCoupon;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CouponNoneSelectedView extends AbstractDiscountView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CouponNoneSelectedView(Context context, MoviePriceActivityAndCoupon moviePriceActivityAndCoupon) {
        super(context, moviePriceActivityAndCoupon);
        // After super() this constructor does nothing more than the patch check, so any setup
        // logic lives in the parent.
        if (PatchProxy.isSupport(new Object[]{context, moviePriceActivityAndCoupon}, this, changeQuickRedirect, false, "5f40d698b48f8ee7349024350a31e8bd", 6917529027641081856L, new Class[]{Context.class, MoviePriceActivityAndCoupon.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, moviePriceActivityAndCoupon}, this, changeQuickRedirect, false, "5f40d698b48f8ee7349024350a31e8bd", new Class[]{Context.class, MoviePriceActivityAndCoupon.class}, Void.TYPE);
        }
    }

    /**
     * This is the only behaviour the class changes: which layout resource makes up the row.
     */
    @Override
    public int getContentId() {
        return R.layout.movie_view_pay_activity_coupon_none_selected;
    }
}
