/*
 * Shared DialogInterface.OnShowListener that passes each shown dialog to
 * DealSelectionDialog.setBottomSheetPeekHeight. It keeps no per-dialog state, so the single
 * instance made at class initialisation can be set on any number of dialogs.
 */
package com.meituan.android.movie.tradebase.pay;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static DialogShowListener INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "5f9320ddba49b4427b1f5945d0f2b46a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "5f9320ddba49b4427b1f5945d0f2b46a", new Class[0], Void.TYPE);
        } else {
            // Created once here; getInstance returns this same object on every call.
            INSTANCE = new DialogShowListener();
        }
    }

    public static DialogInterface.OnShowListener getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "0c0eaa6d615bfa09cf9d1bf24bd77c83", 4611686018427387904L, new Class[0], DialogInterface.OnShowListener.class) ? (DialogInterface.OnShowListener) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "0c0eaa6d615bfa09cf9d1bf24bd77c83", new Class[0], DialogInterface.OnShowListener.class) : INSTANCE;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, changeQuickRedirect, false, "ac9ec78319e577d74f1e7da92b6163af", 4611686018427387904L, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, changeQuickRedirect, false, "ac9ec78319e577d74f1e7da92b6163af", new Class[]{DialogInterface.class}, Void.TYPE);
        } else {
            // Runs on every show of each dialog it is set on, so a dialog shown twice is passed
            // here twice.
            DealSelectionDialog.setBottomSheetPeekHeight(dialogInterface);
        }
    }
}
