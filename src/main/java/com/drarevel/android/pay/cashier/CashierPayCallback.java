/*
 * Hands each pay result emitted by an rx stream to CashierActivity.onPayFinished, together with
 * the activity bound at construction. The create factory and call both check PatchProxy first and,
 * if a patch exists, return or run it instead of the body.
 */
package com.drarevel.android.pay.cashier;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CashierPayCallback implements Action1 {
    public static ChangeQuickRedirect changeRedirect;
    private final CashierActivity activity;

    public CashierPayCallback(CashierActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(CashierActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeRedirect, true, "c42e764374d9b3d126bafdfa9a621777", 4611686018427387904L, new Class[]{CashierActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeRedirect, true, "c42e764374d9b3d126bafdfa9a621777", new Class[]{CashierActivity.class}, Action1.class);
        }
        // Creates a fresh instance on every call, each holding only the activity it was given.
        return new CashierPayCallback(activity);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeRedirect, false, "b6a7cb91f1e83eb35a75abe199f707ca", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeRedirect, false, "b6a7cb91f1e83eb35a75abe199f707ca", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The item must be a PayHelper.PayResult or null; anything else throws ClassCastException
        // before onPayFinished runs.
        CashierActivity.onPayFinished(this.activity, (PayHelper.PayResult) obj);
    }
}
