/*
 * Routes a click on the UpdateDialog's cancel button back into that dialog. onClick passes the
 * view to UpdateDialog.dispatchCancelClick, a static entry point that calls the dialog's private
 * cancel handler, which a separate class could not call directly. create and onClick each defer to
 * PatchProxy.accessDispatch when PatchProxy.isSupport reports a redirect.
 */
package com.calrevex.update;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CancelClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final UpdateDialog dialog;

    public CancelClickListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(UpdateDialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, null, changeQuickRedirect, true, "a0d796137a0bd105bb1c511bca2cfa2a", 4611686018427387904L, new Class[]{UpdateDialog.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{dialog}, null, changeQuickRedirect, true, "a0d796137a0bd105bb1c511bca2cfa2a", new Class[]{UpdateDialog.class}, View.OnClickListener.class);
        }
        return new CancelClickListener(dialog);
    }

    @Override
    // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "c042ae6f718622bc10b56ce95bbf8397", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "c042ae6f718622bc10b56ce95bbf8397", new Class[]{View.class}, Void.TYPE);
        } else {
            // Reached only when no redirect applies; the dialog then closes itself and may start
            // an automatic download.
            UpdateDialog.dispatchCancelClick(this.dialog, view);
        }
    }
}
