/*
 * Forwards a dialog's dismiss callback to VoucherVerifyDialog.unsubscribeOnDismiss. The call
 * passes the VoucherVerifyDialog the listener was created for, together with the DialogInterface
 * that was dismissed. Instances are built through create and keep the target for as long as the
 * listener itself is referenced.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Dialog handed to unsubscribeOnDismiss on each dismiss; fixed at construction.
     */
    private final VoucherVerifyDialog target;

    public DialogDismissListener(VoucherVerifyDialog target) {
        this.target = target;
    }

    public static DialogInterface.OnDismissListener create(VoucherVerifyDialog target) {
        if (PatchProxy.isSupport(new Object[]{target}, null, changeQuickRedirect, true, "59f30e3573c22c4cbcbea2e33e41ff06", 4611686018427387904L, new Class[]{VoucherVerifyDialog.class}, DialogInterface.OnDismissListener.class)) {
            return (DialogInterface.OnDismissListener) PatchProxy.accessDispatch(new Object[]{target}, null, changeQuickRedirect, true, "59f30e3573c22c4cbcbea2e33e41ff06", new Class[]{VoucherVerifyDialog.class}, DialogInterface.OnDismissListener.class);
        }
        return new DialogDismissListener(target);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // If a patch is loaded for onDismiss, it runs instead and the static helper below is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "61a71de38a8f4358ee08ef27b0075eb2", 4611686018427387904L, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "61a71de38a8f4358ee08ef27b0075eb2", new Class[]{DialogInterface.class}, Void.TYPE);
        } else {
            // The static helper receives both the captured target and the DialogInterface that
            // fired, which need not be the same object reference.
            VoucherVerifyDialog.unsubscribeOnDismiss(target, dialog);
        }
    }
}
