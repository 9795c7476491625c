/*
 * Works as an RxJava Action1 that calls GiftCardActivity.exitIfUnchanged with the held activity
 * for each item of a Void stream. The create factory wraps the given activity in a new action.
 */
package com.meituan.android.movie.tradebase.coupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CouponVoidAction implements Action1 {


    // Robust hot-patch hook; when a patch is installed, calls are dispatched to it
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keeps the activity reachable for as long as this action is referenced.
     */
    private final GiftCardActivity controller;

    public CouponVoidAction(GiftCardActivity controller) {
        this.controller = controller;
    }

    public static Action1 create(GiftCardActivity controller) {
        if (PatchProxy.isSupport(new Object[]{controller}, null, changeQuickRedirect, true, "2d456f87edb0fb3250b8f5402353a878", 4611686018427387904L, new Class[]{GiftCardActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{controller}, null, changeQuickRedirect, true, "2d456f87edb0fb3250b8f5402353a878", new Class[]{GiftCardActivity.class}, Action1.class);
        } else {
            return new CouponVoidAction(controller);
        }
    }

    @Override
    public void call(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "1709b3368211054138c1808a27486cc9", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "1709b3368211054138c1808a27486cc9", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Only a null item survives the Void cast, because Void has no instances; anything
            // else throws ClassCastException before exitIfUnchanged runs.
            GiftCardActivity.exitIfUnchanged(controller, (Void) object);
        }
    }
}
