/*
 * Turns a view click into a call to DealOrderActivityPresenter.onEmptyCouponClick for the
 * presenter given at creation. The static factory and onClick each first ask PatchProxy whether a
 * replacement is registered. If one is, they hand their arguments to PatchProxy.accessDispatch
 * instead of running their own body.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DealClickListener implements View.OnClickListener {

    /**
     * Passed to every PatchProxy check in this class; it is the only state shared between
     * instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final DealOrderActivityPresenter owner;

    public DealClickListener(DealOrderActivityPresenter owner2) {
        this.owner = owner2;
    }

    /**
     * Static factory: the patch check gets a null receiver and the static flag set, and a patched
     * result replaces the new listener.
     */
    public static View.OnClickListener create(DealOrderActivityPresenter owner2) {
        if (PatchProxy.isSupport(new Object[]{owner2}, null, changeQuickRedirect, true, "0cdc42afbe25e7fdd1776b45c46e3b46", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{owner2}, null, changeQuickRedirect, true, "0cdc42afbe25e7fdd1776b45c46e3b46", new Class[]{DealOrderActivityPresenter.class}, View.OnClickListener.class);
        } else {
            return new DealClickListener(owner2);
        }
    }

    @Override
    public void onClick(View view) {
        // The patch check comes first; when it applies, onEmptyCouponClick is not called at all.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "9f85b4caf2e1f1c631ce942fbbe24f73", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "9f85b4caf2e1f1c631ce942fbbe24f73", new Class[]{View.class}, Void.TYPE);
        } else {
            // Forwards the click to onEmptyCouponClick with the clicked view.
            DealOrderActivityPresenter.onEmptyCouponClick(this.owner, view);
        }
    }
}
