/*
 * Connects a cancel event, such as a back press or a touch outside, to the UpdateDialog that
 * registered it, by calling UpdateDialog.dispatchCancel from onCancel. Because it is a
 * DialogInterface.OnCancelListener, Android calls it only when the dialog is cancelled, not when
 * UpdateDialog closes itself with dismiss().
 */
package com.calrevex.update;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissListener implements DialogInterface.OnCancelListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Dialog passed to setOnCancelListener; its private cancel handler runs on each cancel.
     */
    private final UpdateDialog dialog;

    public DismissListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    public static DialogInterface.OnCancelListener create(UpdateDialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, null, changeQuickRedirect, true, "96848d6fb222d4f188ba07cf2273c5e6", 4611686018427387904L, new Class[]{UpdateDialog.class}, DialogInterface.OnCancelListener.class)) {
            return (DialogInterface.OnCancelListener) PatchProxy.accessDispatch(new Object[]{dialog}, null, changeQuickRedirect, true, "96848d6fb222d4f188ba07cf2273c5e6", new Class[]{UpdateDialog.class}, DialogInterface.OnCancelListener.class);
        }
        return new DismissListener(dialog);
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, changeQuickRedirect, false, "25a0a226fdd4d7b9a041ec853bb404e6", 4611686018427387904L, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, changeQuickRedirect, false, "25a0a226fdd4d7b9a041ec853bb404e6", new Class[]{DialogInterface.class}, Void.TYPE);
        } else {
            // The DialogInterface argument is passed through unchanged, and the UpdateDialog
            // handler decides whether to start a download.
            UpdateDialog.dispatchCancel(this.dialog, dialogInterface);
        }
    }
}
