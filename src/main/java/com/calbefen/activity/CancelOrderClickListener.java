/*
 * Adapts a BaseDialog button click into a call on YPShowConfirmOrderActivity. lambdaFactory$
 * either returns a PatchProxy-provided listener or binds a new one to the activity. onClick then
 * forwards the raw dialog object, with that activity, to the static onCancelOrderClick. What the
 * click does is decided wholly by that activity method, and this class keeps no state beyond the
 * activity.
 */
package com.calbefen.activity;

import com.calbefen.view.dialog.BaseDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Dialog button listener for the same dialog flow as GoPayClickListener. Unlike that listener, it carries no
 * order wrapper.
 */
public final class CancelOrderClickListener implements BaseDialog.OnButtonClickListener {
    /**
     * Static and shared, so both lambdaFactory$ and onClick of every instance check the same
     * value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and bound once, so a listener always reports to the activity it was created for.
     */
    private final YPShowConfirmOrderActivity activity;

    public CancelOrderClickListener(YPShowConfirmOrderActivity activity) {
        this.activity = activity;
    }

    public static BaseDialog.OnButtonClickListener lambdaFactory$(YPShowConfirmOrderActivity activity) {
        // A supported PatchProxy route returns the dispatched listener instead of constructing
        // one.
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "3ec1c5a2bfa357a899d647e3be760f6c", 4611686018427387904L, new Class[]{YPShowConfirmOrderActivity.class}, BaseDialog.OnButtonClickListener.class)) {
            return (BaseDialog.OnButtonClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "3ec1c5a2bfa357a899d647e3be760f6c", new Class[]{YPShowConfirmOrderActivity.class}, BaseDialog.OnButtonClickListener.class);
        }
        // Default path, where the activity is stored without a check.
        return new CancelOrderClickListener(activity);
    }

    @Override // com.calbefen.view.dialog.BaseDialog.OnButtonClickListener
    public void onClick(Object dialog) {
        // The PatchProxy branch, when taken, replaces the forwarding below.
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "0a34d9826946b7fca2ce2f279abf8694", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "0a34d9826946b7fca2ce2f279abf8694", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The click object is forwarded uncast, so any type, including null, reaches the
            // activity.
            YPShowConfirmOrderActivity.onCancelOrderClick(this.activity, dialog);
        }
    }
}
