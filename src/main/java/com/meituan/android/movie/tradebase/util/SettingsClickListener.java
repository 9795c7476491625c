/*
 * Adapts a PermissionDialog to DialogInterface.OnClickListener for the positive button of the
 * dialog built by PermissionDialog.showRationale. A click opens the system's application details
 * settings screen for this app through the static PermissionDialog.openAppSettings, where the user
 * can grant the permissions the dialog asked about.
 */
package com.meituan.android.movie.tradebase.util;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.meituan.android.movie.tradebase.util.PermissionRequester.PermissionDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SettingsClickListener implements OnClickListener {

    // Robust hot-patch hook; when a patch is installed, PatchProxy dispatches the calls to it.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the context whose package name and startActivity are used for the settings screen.
     */
    private final PermissionDialog dialog;

    public SettingsClickListener(PermissionDialog permissionDialog) {
        this.dialog = permissionDialog;
    }

    /**
     * Factory used by showRationale; outside a patch it returns a new listener for each call.
     */
    public static OnClickListener create(PermissionDialog permissionDialog) {
        if (PatchProxy.isSupport(new Object[]{permissionDialog}, null, changeQuickRedirect, true, "92b79eea5ef39a17e94718e4b3a3a876", 4611686018427387904L, new Class[]{PermissionDialog.class}, OnClickListener.class)) {
            return (OnClickListener) PatchProxy.accessDispatch(new Object[]{permissionDialog}, null, changeQuickRedirect, true, "92b79eea5ef39a17e94718e4b3a3a876", new Class[]{PermissionDialog.class}, OnClickListener.class);
        }
        return new SettingsClickListener(permissionDialog);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, "e92503bd34498281e700eac591c91186", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, "e92503bd34498281e700eac591c91186", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
        } else {
            // The dialog interface and button index are forwarded, but openAppSettings does not
            // read them.
            PermissionDialog.openAppSettings(this.dialog, dialogInterface, which);
        }
    }
}
