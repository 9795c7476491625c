/*
 * Click listener for the "more" entry that renderCouponList adds after the sixth coupon row.
 * create returns a new instance holding the owning view and the whole coupon list. onClick passes
 * both, with the clicked view, to DealOrderCouponsView.onMoreCouponsClicked. That method renders
 * the list again with every coupon and no "more" entry.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class MoreCouponsClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final DealOrderCouponsView owner;

    /**
     * The full list given to renderCouponList, not only the coupons hidden behind the entry,
     * because the new render starts again from the first coupon.
     */
    private final List coupons;

    public MoreCouponsClickListener(DealOrderCouponsView owner, List coupons) {
        this.owner = owner;
        this.coupons = coupons;
    }


    public static View.OnClickListener create(DealOrderCouponsView owner, List coupons) {
        if (PatchProxy.isSupport(new Object[] { owner, coupons }, null, patchRedirect, true,
                "ef61c3227e8d65488cda9719b540b344", 4611686018427387904L,
                new Class[] { DealOrderCouponsView.class, List.class },
                View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[] { owner, coupons }, null,
                    patchRedirect, true, "ef61c3227e8d65488cda9719b540b344",
                    new Class[] { DealOrderCouponsView.class, List.class },
                    View.OnClickListener.class);
        }
        return new MoreCouponsClickListener(owner, coupons);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[] { v }, this, patchRedirect, false,
                "620f9daee5e3bbc95830db16e7e8344f", 4611686018427387904L,
                new Class[] { View.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { v }, this, patchRedirect, false,
                    "620f9daee5e3bbc95830db16e7e8344f", new Class[] { View.class },
                    Void.TYPE);
        } else {
            // This is the only caller shown that makes renderCouponList run with saveAllData true;
            // the call is static, reached through the instance.
            owner.onMoreCouponsClicked(owner, coupons, v);
        }
    }
}
