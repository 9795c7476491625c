/*
 * Click listener bound to one AlertDialog. Each click forwards that dialog and the clicked View to
 * AccountDialogs.cancelCallPhoneDialog. The create factory and onClick each defer to a PatchProxy
 * hot patch when one claims the call.
 */
package com.drarevel.account.utils;

import android.app.AlertDialog;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogRetryListener implements View.OnClickListener {

    // Robust hot-fix redirect; when a patch is installed, calls are dispatched to it
    public static ChangeQuickRedirect patchRedirect;
    private final AlertDialog dialog;

    public DialogRetryListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Builds the listener unless a patch claims the call. In that case the patch's listener is
     * returned as is.
     */
    public static View.OnClickListener create(AlertDialog alertDialog) {
        if (PatchProxy.isSupport(new Object[]{alertDialog}, null, patchRedirect, true, "16c6633daa7ec2fce92c9363ab5a8898", 4611686018427387904L, new Class[]{AlertDialog.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{alertDialog}, null, patchRedirect, true, "16c6633daa7ec2fce92c9363ab5a8898", new Class[]{AlertDialog.class}, View.OnClickListener.class);
        }
        return new DialogRetryListener(alertDialog);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "aa80b0691bb495227c4ac9d5077ce539", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "aa80b0691bb495227c4ac9d5077ce539", new Class[]{View.class}, Void.TYPE);
        } else {
            // This line runs only when no patch took the click. The stored dialog goes first, then
            // the clicked view.
            AccountDialogs.cancelCallPhoneDialog(dialog, view);
        }
    }
}
