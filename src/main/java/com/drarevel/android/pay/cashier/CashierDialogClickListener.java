/*
 * Provides one shared DialogInterface.OnClickListener that forwards each click to
 * CashierActivity.dismissDialog with the dialog and the pressed button. It keeps no state, so the
 * instance made during class initialization and returned by getInstance can be attached to any
 * number of dialogs.
 */
package com.drarevel.android.pay.cashier;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CashierDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Shared listener; assigned in the static block unless a patch handles class initialization.
     */
    private static CashierDialogClickListener INSTANCE;
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // When a Robust patch claims the static initializer, the else branch is skipped and
        // INSTANCE stays unset unless the patch sets it.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "4039f7705c0028b85e1a0a74d7db0219", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "4039f7705c0028b85e1a0a74d7db0219", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new CashierDialogClickListener();
        }
    }

    public static DialogInterface.OnClickListener getInstance() {
        // Returns the patch's listener if one is registered, otherwise the shared INSTANCE; it
        // never allocates.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "6058dbebfa650dbae631157a6c80b407", 4611686018427387904L, new Class[0], DialogInterface.OnClickListener.class) ? (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "6058dbebfa650dbae631157a6c80b407", new Class[0], DialogInterface.OnClickListener.class) : INSTANCE;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        // The int button id is boxed into an Integer for the patch check, and Integer.TYPE records
        // that the parameter is a primitive int.
        if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, "e3e14e5fdeac19e865e98a7b60dd8b4f", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, "e3e14e5fdeac19e865e98a7b60dd8b4f", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
        } else {
            // Both arguments go through unchanged. As Android defines it, i is a DialogInterface
            // BUTTON_ constant or, for list dialogs, the position of the item that was clicked.
            CashierActivity.dismissDialog(dialogInterface, i);
        }
    }
}
