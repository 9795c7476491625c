/*
 * Hands each PayHelper.PayResult that a stream emits to CashierActivity.onPayFinished, together
 * with the activity bound at construction, so that static method can act as an RxJava Action1.
 */
package com.drarevel.android.pay.cashier;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CashierResultAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity passed to onPayFinished with each result; never reassigned.
     */
    private final CashierActivity activity;

    public CashierResultAction(CashierActivity cashierActivity) {
        this.activity = cashierActivity;
    }

    public static rx.functions.Action1 create(CashierActivity cashierActivity) {
        // A Robust patch registered for this factory supplies the Action1; otherwise a new
        // instance bound to the activity is returned.
        return PatchProxy.isSupport(new Object[]{cashierActivity}, null, changeQuickRedirect, true, "3d262318ea25eb6bbb597b56e1f6310e", 4611686018427387904L, new Class[]{CashierActivity.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{cashierActivity}, null, changeQuickRedirect, true, "3d262318ea25eb6bbb597b56e1f6310e", new Class[]{CashierActivity.class}, rx.functions.Action1.class) : new CashierResultAction(cashierActivity);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // When a patch claims call, it receives the result and onPayFinished is skipped.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "69b9d0017cca62493dc999b4f23d9c9c", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "69b9d0017cca62493dc999b4f23d9c9c", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast accepts a PayResult or null and throws ClassCastException for other types.
            CashierActivity.onPayFinished(this.activity, (PayHelper.PayResult) obj);
        }
    }
}
