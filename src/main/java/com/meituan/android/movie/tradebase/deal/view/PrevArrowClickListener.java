/*
 * Forwards clicks on the coupon dialog's left arrow to CouponQrDialog.showPreviousPage, passing
 * the clicked view along. create returns a new listener bound to the given dialog, and the
 * listener keeps that reference for as long as it lives.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PrevArrowClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Dialog whose pager is moved back; set once in the constructor.
     */
    private final CouponQrDialog dialog;

    public static View.OnClickListener create(CouponQrDialog couponQrDialog) {
        return PatchProxy.isSupport(new Object[]{couponQrDialog}, null, patchRedirect, true, "dbc6e67bbe99147c41c086748fa407ae", 4611686018427387904L, new Class[]{CouponQrDialog.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{couponQrDialog}, null, patchRedirect, true, "dbc6e67bbe99147c41c086748fa407ae", new Class[]{CouponQrDialog.class}, View.OnClickListener.class) : new PrevArrowClickListener(couponQrDialog);
    }

    public PrevArrowClickListener(CouponQrDialog couponQrDialog) {
        this.dialog = couponQrDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "62cb625386654bfad3b5535f70a9d16b", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "62cb625386654bfad3b5535f70a9d16b", new Class[]{View.class}, Void.TYPE);
        } else {
            CouponQrDialog.showPreviousPage(this.dialog, view);
        }
    }
}
