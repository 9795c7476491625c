/*
 * Works as an RxJava Action1 that runs GiftCardActivity.showLoading with the held activity for
 * each PayInfo delivered to it. The create factory returns a new action holding the given
 * activity.
 */
package com.meituan.android.movie.tradebase.coupon;

import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CouponPayAction implements Action1 {


    // Robust hot-patch hook; when a patch is installed, calls are dispatched to it
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A strong reference, so the activity stays reachable as long as this action is.
     */
    private final GiftCardActivity controller;

    public CouponPayAction(GiftCardActivity controller) {
        this.controller = controller;
    }

    public static Action1 create(GiftCardActivity controller) {
        if (PatchProxy.isSupport(new Object[]{controller}, null, changeQuickRedirect, true, "f85f7484125ce142f3f12be314ce1670", 4611686018427387904L, new Class[]{GiftCardActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{controller}, null, changeQuickRedirect, true, "f85f7484125ce142f3f12be314ce1670", new Class[]{GiftCardActivity.class}, Action1.class);
        } else {
            return new CouponPayAction(controller);
        }
    }

    @Override
    public void call(Object payInfo) {
        if (PatchProxy.isSupport(new Object[]{payInfo}, this, changeQuickRedirect, false, "ef08d2d63fca00c6c03b4d9258c59b4e", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payInfo}, this, changeQuickRedirect, false, "ef08d2d63fca00c6c03b4d9258c59b4e", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The raw Action1 signature takes Object, so an item that is not a PayInfo fails here
            // with ClassCastException; null passes through to showLoading.
            GiftCardActivity.showLoading(controller, (PayInfo) payInfo);
        }
    }
}
