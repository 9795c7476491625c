/*
 * Click listener bound to one AlertDialog. On each click it hands that dialog and the clicked View
 * to AccountDialogs.cancelExceptionDialog. Both create and onClick first give a PatchProxy hot
 * patch the chance to take the call.
 */
package com.drarevel.account.utils;

import android.app.AlertDialog;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogConfirmListener implements View.OnClickListener {

    // Robust hot-fix redirect; when a patch is installed, calls are dispatched to it
    public static ChangeQuickRedirect patchRedirect;
    private final AlertDialog dialog;

    public DialogConfirmListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * A patched factory may return any View.OnClickListener, so callers should rely only on that
     * interface.
     */
    public static View.OnClickListener create(AlertDialog alertDialog) {
        if (PatchProxy.isSupport(new Object[]{alertDialog}, null, patchRedirect, true, "4fb66e302ba652708daaa4bf60977d19", 4611686018427387904L, new Class[]{AlertDialog.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{alertDialog}, null, patchRedirect, true, "4fb66e302ba652708daaa4bf60977d19", new Class[]{AlertDialog.class}, View.OnClickListener.class);
        }
        return new DialogConfirmListener(alertDialog);
    }

    @Override
    public void onClick(View view) {
        // The view is boxed into an Object array because PatchProxy takes its arguments
        // generically. The Class array beside it records the declared View parameter and the void
        // return.
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "42a8fee2b1691a34d36a0e45ab044e93", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "42a8fee2b1691a34d36a0e45ab044e93", new Class[]{View.class}, Void.TYPE);
        } else {
            AccountDialogs.cancelExceptionDialog(dialog, view);
        }
    }
}
