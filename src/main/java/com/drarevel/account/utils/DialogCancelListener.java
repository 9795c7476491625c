/*
 * Click listener bound to one AlertDialog. Each click forwards that dialog and the clicked View to
 * AccountDialogs.cancelImageValidateDialog. Creation through create and every click both consult
 * PatchProxy first, and a patch that claims the call replaces the listener's own logic.
 */
package com.drarevel.account.utils;

import android.app.AlertDialog;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogCancelListener implements View.OnClickListener {

    // Robust hot-fix redirect; when a patch is installed, calls are dispatched to it
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The dialog is fixed for the listener's lifetime, so every click acts on the same dialog.
     */
    private final AlertDialog dialog;

    public DialogCancelListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Returns a listener for the given dialog. If a patch claims the call, the patch's result is
     * returned and no DialogCancelListener is built.
     */
    public static View.OnClickListener create(AlertDialog alertDialog) {
        if (PatchProxy.isSupport(new Object[]{alertDialog}, null, patchRedirect, true, "4e84434297ccc4e9462a22cd8d15884c", 4611686018427387904L, new Class[]{AlertDialog.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{alertDialog}, null, patchRedirect, true, "4e84434297ccc4e9462a22cd8d15884c", new Class[]{AlertDialog.class}, View.OnClickListener.class);
        }
        return new DialogCancelListener(alertDialog);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "1411064fa49508ab2be04100ad2fe87c", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "1411064fa49508ab2be04100ad2fe87c", new Class[]{View.class}, Void.TYPE);
        } else {
            AccountDialogs.cancelImageValidateDialog(dialog, view);
        }
    }
}
