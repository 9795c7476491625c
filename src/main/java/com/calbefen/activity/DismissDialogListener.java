/*
 * Closes a dialog when one of its buttons is pressed. PatchProxy gets the first chance to handle
 * the click instead.
 */
package com.calbefen.activity;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Dialog button handler that only closes the dialog.
 */
public class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * Static and shared across instances, so one value decides for all of them whether PatchProxy
     * handles the click.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final YPMyShowOrderDetailActivity this$0;

    public DismissDialogListener(YPMyShowOrderDetailActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The which index is boxed only for PatchProxy. The local body ignores it, so every button
        // dismisses.
        if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, "ff11a283238cf20bc3a4a0b75074ee6f", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, "ff11a283238cf20bc3a4a0b75074ee6f", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
        } else {
            // Dismisses only when no patch takes over the click.
            dialogInterface.dismiss();
        }
    }
}
