/*
 * Forwards clicks on the coupon dialog's right arrow to CouponQrDialog.showNextPage, passing the
 * clicked view along. create returns a new listener bound to the given dialog, and the listener
 * keeps that reference for as long as it lives.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NextArrowClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Dialog whose pager is advanced; set once in the constructor.
     */
    private final CouponQrDialog dialog;

    public static View.OnClickListener create(CouponQrDialog couponQrDialog) {
        return PatchProxy.isSupport(new Object[]{couponQrDialog}, null, patchRedirect, true, "7d0fd71c33df8b7e1753f7d4f5bb9ee2", 4611686018427387904L, new Class[]{CouponQrDialog.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{couponQrDialog}, null, patchRedirect, true, "7d0fd71c33df8b7e1753f7d4f5bb9ee2", new Class[]{CouponQrDialog.class}, View.OnClickListener.class) : new NextArrowClickListener(couponQrDialog);
    }

    public NextArrowClickListener(CouponQrDialog couponQrDialog) {
        this.dialog = couponQrDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "138b54c3e07a06d7ab744426f541e41e", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "138b54c3e07a06d7ab744426f541e41e", new Class[]{View.class}, Void.TYPE);
        } else {
            CouponQrDialog.showNextPage(this.dialog, view);
        }
    }
}
