package com.drarevel.android.pay.cashier;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.b;

/**
 * Adapts an rx action: the object it receives must be a PayHelper.PayResult and is passed to
 * CashierActivity.onPayFinished.
 */
public final class CashierPayCallback implements b {
    public static ChangeQuickRedirect changeRedirect;
    private final CashierActivity activity;

    /**
     * Keeps a strong reference to the activity for as long as this callback is held.
     */
    public CashierPayCallback(CashierActivity activity) {
        this.activity = activity;
    }

    public static b create(CashierActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeRedirect, true, "c42e764374d9b3d126bafdfa9a621777", 4611686018427387904L, new Class[]{CashierActivity.class}, b.class)) {
            return (b) PatchProxy.accessDispatch(new Object[]{activity}, null, changeRedirect, true, "c42e764374d9b3d126bafdfa9a621777", new Class[]{CashierActivity.class}, b.class);
        }
        return new CashierPayCallback(activity);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeRedirect, false, "b6a7cb91f1e83eb35a75abe199f707ca", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeRedirect, false, "b6a7cb91f1e83eb35a75abe199f707ca", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Any object that is not a PayResult makes this cast throw ClassCastException.
        CashierActivity.onPayFinished(this.activity, (PayHelper.PayResult) obj);
    }
}
