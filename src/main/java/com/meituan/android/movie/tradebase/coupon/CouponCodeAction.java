/*
 * Adapts a GiftCardActivity to an RxJava Action1: each emitted item is cast to String and handed,
 * together with the activity, to the static GiftCardActivity.setPassword. The create factory
 * builds a new instance on each call unless a patch supplies the result.
 */
package com.meituan.android.movie.tradebase.coupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CouponCodeAction implements Action1 {


    // Robust hot-patch hook; when a patch is installed, calls are dispatched to it
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held for the action's lifetime, so any subscription that keeps this action also keeps the
     * activity reachable.
     */
    private final GiftCardActivity controller;

    public CouponCodeAction(GiftCardActivity controller) {
        this.controller = controller;
    }

    public static Action1 create(GiftCardActivity controller) {
        if (PatchProxy.isSupport(new Object[]{controller}, null, changeQuickRedirect, true, "07ad9efba4c71175466c20ebefac316f", 4611686018427387904L, new Class[]{GiftCardActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{controller}, null, changeQuickRedirect, true, "07ad9efba4c71175466c20ebefac316f", new Class[]{GiftCardActivity.class}, Action1.class);
        } else {
            return new CouponCodeAction(controller);
        }
    }

    @Override
    public void call(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "e6b8783a1c6a82f3d0dee0cfe955d8fb", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "e6b8783a1c6a82f3d0dee0cfe955d8fb", new Class[]{Object.class}, Void.TYPE);
        } else {
            // An emitted item that is not a String fails here with a ClassCastException; null
            // passes the cast.
            GiftCardActivity.setPassword(controller, (String) object);
        }
    }
}
