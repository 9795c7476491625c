/*
 * Forwards a click on the DownloadProgressDialog's cancel button to the dialog, whose handler
 * stops the download through UpdateManager and closes the dialog. The listener holds only the
 * dialog passed to create or the constructor. onClick goes through the static
 * DownloadProgressDialog.dispatchCancelClick because the handler itself is private. When
 * PatchProxy.isSupport finds a redirect, accessDispatch runs in place of either method's body.
 */
package com.calrevex.update;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CancelDownloadListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DownloadProgressDialog dialog;

    public CancelDownloadListener(DownloadProgressDialog downloadProgressDialog) {
        this.dialog = downloadProgressDialog;
    }

    public static View.OnClickListener create(DownloadProgressDialog downloadProgressDialog) {
        if (PatchProxy.isSupport(new Object[]{downloadProgressDialog}, null, changeQuickRedirect, true, "7abda97b9caf817705c2f8191a0dd5bb", 4611686018427387904L, new Class[]{DownloadProgressDialog.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{downloadProgressDialog}, null, changeQuickRedirect, true, "7abda97b9caf817705c2f8191a0dd5bb", new Class[]{DownloadProgressDialog.class}, View.OnClickListener.class);
        }
        // Each call builds a new listener, so instances are not shared between dialogs.
        return new CancelDownloadListener(downloadProgressDialog);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "2d88b610eb0d078fbb797cecd174a1ff", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "2d88b610eb0d078fbb797cecd174a1ff", new Class[]{View.class}, Void.TYPE);
        } else {
            DownloadProgressDialog.dispatchCancelClick(this.dialog, view);
        }
    }
}
