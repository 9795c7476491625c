/*
 * Forwards each Boolean emitted by an rx stream to CashierActivity.finishOnSuccess, along with the
 * activity captured at construction. create builds the instance unless PatchProxy supplies a
 * patched result, and call is redirected the same way when a patch is present.
 */
package com.drarevel.android.pay.cashier;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CashierBooleanCallback implements Action1 {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Held by a strong reference for the callback's whole lifetime, so a subscription that
     * outlives the activity keeps it reachable.
     */
    private final CashierActivity activity;

    public CashierBooleanCallback(CashierActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(CashierActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeRedirect, true, "8f5054f3fd5172e0bf1f14e88d36eeb4", 4611686018427387904L, new Class[]{CashierActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeRedirect, true, "8f5054f3fd5172e0bf1f14e88d36eeb4", new Class[]{CashierActivity.class}, Action1.class);
        }
        return new CashierBooleanCallback(activity);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeRedirect, false, "13f525299824fe8fc3c3011c3f3881e1", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeRedirect, false, "13f525299824fe8fc3c3011c3f3881e1", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // A null item passes the cast and reaches finishOnSuccess as null; any non-Boolean item
        // throws ClassCastException here.
        CashierActivity.finishOnSuccess(this.activity, (Boolean) obj);
    }
}
