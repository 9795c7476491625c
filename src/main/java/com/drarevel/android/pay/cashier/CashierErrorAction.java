/*
 * Reports a Throwable to CashierActivity.reportSubmitError through an RxJava Action1. Each
 * instance is tied to the CashierActivity passed to create and forwards every error it receives to
 * that activity.
 */
package com.drarevel.android.pay.cashier;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CashierErrorAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity that receives every error through reportSubmitError; set once at construction.
     */
    private final CashierActivity activity;

    public CashierErrorAction(CashierActivity cashierActivity) {
        this.activity = cashierActivity;
    }

    public static rx.functions.Action1 create(CashierActivity cashierActivity) {
        // Yields a patch's Action1 when Robust has a patch for this factory, otherwise a new
        // instance wrapping the activity.
        return PatchProxy.isSupport(new Object[]{cashierActivity}, null, changeQuickRedirect, true, "08e5fba166b3c953f35bb5c6e3aa8c56", 4611686018427387904L, new Class[]{CashierActivity.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{cashierActivity}, null, changeQuickRedirect, true, "08e5fba166b3c953f35bb5c6e3aa8c56", new Class[]{CashierActivity.class}, rx.functions.Action1.class) : new CashierErrorAction(cashierActivity);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // If a patch handles call, the throwable goes to the patch and reportSubmitError is not
        // called here.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "113464b445b8a98532ad96fd647040c3", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "113464b445b8a98532ad96fd647040c3", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Arguments of other types than Throwable fail the cast with ClassCastException.
            this.activity.reportSubmitError((Throwable) obj);
        }
    }
}
