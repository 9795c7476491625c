/*
 * Works as an RxJava Action1 that calls GiftCardActivity.toggleSelection with the held activity
 * for each item of a Void stream. The create factory wraps the given activity in a new action.
 */
package com.meituan.android.movie.tradebase.coupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CouponRefreshAction implements Action1 {


    // Robust hot-patch hook; when a patch is installed, calls are dispatched to it
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keeps the activity reachable for as long as this action is referenced.
     */
    private final GiftCardActivity controller;

    public CouponRefreshAction(GiftCardActivity controller) {
        this.controller = controller;
    }

    public static Action1 create(GiftCardActivity controller) {
        if (PatchProxy.isSupport(new Object[]{controller}, null, changeQuickRedirect, true, "555ef66910596554c676e8e1470f529b", 4611686018427387904L, new Class[]{GiftCardActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{controller}, null, changeQuickRedirect, true, "555ef66910596554c676e8e1470f529b", new Class[]{GiftCardActivity.class}, Action1.class);
        } else {
            return new CouponRefreshAction(controller);
        }
    }

    @Override
    public void call(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "3a7c1b0d77320197153948de0867a8b1", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "3a7c1b0d77320197153948de0867a8b1", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Only a null item survives the Void cast, because Void has no instances; anything
            // else throws ClassCastException before toggleSelection runs.
            GiftCardActivity.toggleSelection(controller, (Void) object);
        }
    }
}
