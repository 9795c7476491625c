/*
 * Bridges a dialog's dismissal to CashierActivity: onDismiss passes the dismissed DialogInterface,
 * together with the activity given at construction, to finishWithTimeout. The static create
 * factory and onDismiss each check PatchProxy first, and when a patch is registered they return
 * its result or let it do the work.
 */
package com.drarevel.android.pay.cashier;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CashierDismissListener implements OnDismissListener {
    public static ChangeQuickRedirect changeRedirect;
    private final CashierActivity activity;

    public CashierDismissListener(CashierActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the Android listener interface rather than this class, so callers depend only on
     * OnDismissListener.
     */
    public static OnDismissListener create(CashierActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeRedirect, true, "0dca49104427aa1ce31cbd4c3384f91d", 4611686018427387904L, new Class[]{CashierActivity.class}, OnDismissListener.class)) {
            return (OnDismissListener) PatchProxy.accessDispatch(new Object[]{activity}, null, changeRedirect, true, "0dca49104427aa1ce31cbd4c3384f91d", new Class[]{CashierActivity.class}, OnDismissListener.class);
        }
        return new CashierDismissListener(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, changeRedirect, false, "2345f6546ea9cd5037d3f6b705c4af14", 4611686018427387904L, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, changeRedirect, false, "2345f6546ea9cd5037d3f6b705c4af14", new Class[]{DialogInterface.class}, Void.TYPE);
            return;
        }
        // The dialog instance received is passed through unchanged, so finishWithTimeout sees
        // exactly which dialog closed.
        CashierActivity.finishWithTimeout(this.activity, dialogInterface);
    }
}
