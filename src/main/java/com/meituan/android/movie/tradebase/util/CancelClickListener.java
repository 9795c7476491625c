/*
 * Adapts a PermissionDialog to the platform's DialogInterface.OnClickListener for the negative
 * button of the dialog that PermissionDialog.showRationale builds. Each click is passed on to the
 * dialog's onCancelClick, which does nothing unless a subclass overrides it.
 */
package com.meituan.android.movie.tradebase.util;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.meituan.android.movie.tradebase.util.PermissionRequester.PermissionDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CancelClickListener implements OnClickListener {

    // Robust hot-patch hook; when a patch is installed, PatchProxy dispatches the calls to it.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The dialog whose onCancelClick receives every click; it is set once in the constructor.
     */
    private final PermissionDialog dialog;

    public CancelClickListener(PermissionDialog permissionDialog) {
        this.dialog = permissionDialog;
    }

    /**
     * Factory used by showRationale; outside a patch it only wraps the dialog in a new listener,
     * one per call.
     */
    public static OnClickListener create(PermissionDialog permissionDialog) {
        if (PatchProxy.isSupport(new Object[]{permissionDialog}, null, changeQuickRedirect, true, "ee8bd4b80aec85c052f6140367e97080", 4611686018427387904L, new Class[]{PermissionDialog.class}, OnClickListener.class)) {
            return (OnClickListener) PatchProxy.accessDispatch(new Object[]{permissionDialog}, null, changeQuickRedirect, true, "ee8bd4b80aec85c052f6140367e97080", new Class[]{PermissionDialog.class}, OnClickListener.class);
        }
        return new CancelClickListener(permissionDialog);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, "b30e858e27dfcbcdc0837272cb90b5d3", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, "b30e858e27dfcbcdc0837272cb90b5d3", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
        } else {
            // The dialog interface and button index pass through unchanged, so an override can
            // dismiss the dialog or tell buttons apart.
            this.dialog.onCancelClick(dialogInterface, which);
        }
    }
}
