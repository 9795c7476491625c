/*
 * Sends a click on the UpdateDialog's OK button to UpdateDialog.dispatchOkClick, which calls the
 * dialog's private handler; that handler closes the dialog and starts the download. The listener
 * only stores the dialog from create or the constructor. create and onClick defer to
 * PatchProxy.accessDispatch whenever PatchProxy.isSupport reports a redirect.
 */
package com.calrevex.update;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OkClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final UpdateDialog dialog;

    public OkClickListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(UpdateDialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, null, changeQuickRedirect, true, "64cc706b5454fb0688de10f54d388a73", 4611686018427387904L, new Class[]{UpdateDialog.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{dialog}, null, changeQuickRedirect, true, "64cc706b5454fb0688de10f54d388a73", new Class[]{UpdateDialog.class}, View.OnClickListener.class);
        }
        // A fresh listener is made on each call, and bindVersionInfo calls create on every bind.
        return new OkClickListener(dialog);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "a2c115e3a1a845bf2f780d4de181d23d", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "a2c115e3a1a845bf2f780d4de181d23d", new Class[]{View.class}, Void.TYPE);
        } else {
            UpdateDialog.dispatchOkClick(this.dialog, view);
        }
    }
}
