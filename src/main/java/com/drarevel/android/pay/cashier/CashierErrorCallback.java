/*
 * Routes errors from an rx stream to the captured CashierActivity by calling its instance method
 * reportErrorMessage with the Throwable. When a patch is registered, create and call both defer to
 * PatchProxy; otherwise they build the callback or forward the error directly.
 */
package com.drarevel.android.pay.cashier;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CashierErrorCallback implements Action1 {
    public static ChangeQuickRedirect changeRedirect;
    private final CashierActivity activity;

    public CashierErrorCallback(CashierActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call allocates a new callback and nothing is cached, so two subscriptions get distinct
     * instances, each bound to its own activity.
     */
    public static Action1 create(CashierActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeRedirect, true, "ecb83636220531ea4b42989467b64aa1", 4611686018427387904L, new Class[]{CashierActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeRedirect, true, "ecb83636220531ea4b42989467b64aa1", new Class[]{CashierActivity.class}, Action1.class);
        }
        return new CashierErrorCallback(activity);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeRedirect, false, "11d02de930127154c19f394d18b75c7c", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeRedirect, false, "11d02de930127154c19f394d18b75c7c", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Unlike the other callbacks, this one calls an instance method, and a non-Throwable item
        // fails the cast with ClassCastException.
        this.activity.reportErrorMessage((Throwable) obj);
    }
}
