/*
 * Passes each Throwable delivered by an rx stream to the static CashierActivity.reportError, along
 * with the captured activity. create returns a new instance and call does the forwarding, and each
 * first yields to a PatchProxy patch when one is registered.
 */
package com.drarevel.android.pay.cashier;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CashierThrowableCallback implements Action1 {
    /**
     * One static patch slot shared by create and call; PatchProxy inspects it on every invocation.
     */
    public static ChangeQuickRedirect changeRedirect;
    private final CashierActivity activity;

    public CashierThrowableCallback(CashierActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(CashierActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeRedirect, true, "8af6bf42eaccb6223a23c7497f83efe6", 4611686018427387904L, new Class[]{CashierActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeRedirect, true, "8af6bf42eaccb6223a23c7497f83efe6", new Class[]{CashierActivity.class}, Action1.class);
        }
        return new CashierThrowableCallback(activity);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeRedirect, false, "45c828d83323431f15c308b8fd5116fd", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeRedirect, false, "45c828d83323431f15c308b8fd5116fd", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Calls the static reportError with the activity passed explicitly, whereas
        // CashierErrorCallback calls reportErrorMessage on the instance; a non-Throwable item
        // throws ClassCastException.
        CashierActivity.reportError(this.activity, (Throwable) obj);
    }
}
