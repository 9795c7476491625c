/*
 * Delivers each coupon-list result to YPShowConfirmOrderActivity. The listener comes from
 * lambdaFactory$, which returns a PatchProxy-provided Action1 when supported and otherwise binds a
 * new instance to the activity. call then casts the emitted value to MYCouponListWrapper and
 * passes it, with that activity, to the static onCouponsLoaded. No result is kept, so each
 * emission is forwarded on its own.
 */
package com.calbefen.activity;

import com.calbefen.model.pay.MYCouponListWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Delivers a coupon list to the activity. Errors from the same request go to CouponsErrorAction.
 */
public final class CouponsLoadedAction implements Action1 {
    /**
     * A single static value consulted by the factory and every instance, so changing it affects
     * existing listeners too.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final reference, bound at construction and never null-checked.
     */
    private final YPShowConfirmOrderActivity activity;

    public CouponsLoadedAction(YPShowConfirmOrderActivity activity) {
        this.activity = activity;
    }

    public static Action1 lambdaFactory$(YPShowConfirmOrderActivity activity) {
        // The PatchProxy result is returned as is when supported, so callers must rely only on the
        // interface type.
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "778cc15a2ab7f082e58a6d6a843e22cc", 4611686018427387904L, new Class[]{YPShowConfirmOrderActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "778cc15a2ab7f082e58a6d6a843e22cc", new Class[]{YPShowConfirmOrderActivity.class}, Action1.class);
        }
        // Default path, where the activity is stored as given.
        return new CouponsLoadedAction(activity);
    }

    @Override // rx.functions.Action1
    public void call(Object wrapper) {
        // The local forwarding runs only when PatchProxy does not take the call.
        if (PatchProxy.isSupport(new Object[]{wrapper}, this, changeQuickRedirect, false, "6cf0503398102d26c9079878ad74f848", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{wrapper}, this, changeQuickRedirect, false, "6cf0503398102d26c9079878ad74f848", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast requires an MYCouponListWrapper or null. Any other type fails before the
            // activity is reached.
            YPShowConfirmOrderActivity.onCouponsLoaded(this.activity, (MYCouponListWrapper) wrapper);
        }
    }
}
