/*
 * Per-row click listener for the coupon list built in DealOrderCouponsView.renderCouponList.
 * create captures four values at render time: the owning view, the row's coupon, an int and the
 * full coupon list. onClick forwards them, with the clicked view, to the static
 * DealOrderCouponsView.onCouponClicked. That method either opens the QR dialog or emits the
 * coupon's detail URL. The captured fields are final, so a row keeps the data it was built with
 * until the list is rendered again.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import android.view.View;

import com.meituan.android.movie.tradebase.deal.model.MovieCoupon;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class CouponClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final DealOrderCouponsView owner;

    private final MovieCoupon coupon;

    /**
     * renderCouponList passes the coupon count here, not a row index, and onCouponClicked receives
     * it as size; the QR dialog can only open when this value is above 1.
     */
    private final int position;

    private final List coupons;

    public CouponClickListener(DealOrderCouponsView owner, MovieCoupon coupon, int position, List coupons) {
        this.owner = owner;
        this.coupon = coupon;
        this.position = position;
        this.coupons = coupons;
    }

    public static View.OnClickListener create(DealOrderCouponsView owner, MovieCoupon coupon, int position, List coupons) {
        if (PatchProxy.isSupport(new Object[] { owner, coupon, Integer.valueOf(position), coupons }, null,
                patchRedirect, true, "d57c19d931257329c4bad1a5eb878bc1",
                4611686018427387904L,
                new Class[] { DealOrderCouponsView.class, MovieCoupon.class, Integer.TYPE, List.class },
                View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy
                    .accessDispatch(new Object[] { owner, coupon, Integer.valueOf(position), coupons },
                            null, patchRedirect, true, "d57c19d931257329c4bad1a5eb878bc1",
                            new Class[] { DealOrderCouponsView.class,
                                    MovieCoupon.class, Integer.TYPE,
                                    List.class },
                            View.OnClickListener.class);
        }
        return new CouponClickListener(owner, coupon, position, coupons);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false,
                "45fe85443830edf2e88d827dd3b97e04", 4611686018427387904L,
                new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false,
                    "45fe85443830edf2e88d827dd3b97e04", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The whole coupon list is passed along so that showCouponDialog can filter it down to the
        // unused coupons the dialog pages through.
        DealOrderCouponsView.onCouponClicked(owner, coupon, position, coupons, view);
    }
}
