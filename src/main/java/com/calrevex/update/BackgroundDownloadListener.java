/*
 * Turns a click on a DownloadProgressDialog's download-in-background button into a call on that
 * dialog. The constructor or create stores the dialog, and onClick hands the clicked view to
 * DownloadProgressDialog.dispatchBackgroundClick, which reaches the dialog's private handler. Both
 * create and onClick first ask PatchProxy.isSupport whether a redirect is set through
 * changeQuickRedirect; if one is, accessDispatch does the work and the body is skipped.
 */
package com.calrevex.update;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BackgroundDownloadListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Dialog that every click is forwarded to; it is set once and never replaced.
     */
    private final DownloadProgressDialog dialog;

    public BackgroundDownloadListener(DownloadProgressDialog downloadProgressDialog) {
        this.dialog = downloadProgressDialog;
    }

    public static View.OnClickListener create(DownloadProgressDialog downloadProgressDialog) {
        if (PatchProxy.isSupport(new Object[]{downloadProgressDialog}, null, changeQuickRedirect, true, "6e2ba31d1444205d15e31e790a01ebca", 4611686018427387904L, new Class[]{DownloadProgressDialog.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{downloadProgressDialog}, null, changeQuickRedirect, true, "6e2ba31d1444205d15e31e790a01ebca", new Class[]{DownloadProgressDialog.class}, View.OnClickListener.class);
        }
        return new BackgroundDownloadListener(downloadProgressDialog);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "f6232c607683449b84b6223f21793f31", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "f6232c607683449b84b6223f21793f31", new Class[]{View.class}, Void.TYPE);
        } else {
            DownloadProgressDialog.dispatchBackgroundClick(this.dialog, view);
        }
    }
}
