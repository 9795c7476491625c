/*
 * Reacts to UpdateListener callbacks by creating, reusing and closing three dialogs tied to one
 * activity. onUpdateEvent picks an action from the event type and keeps each dialog in a field so
 * that later events reuse it. onDownloadProgress feeds the progress dialog only while that field
 * is set. dismissAll closes whatever is showing, clears all three fields, then removes the
 * listener from UpdateManager and releases it.
 */
package com.calrevex.update;

import android.app.Activity;

import com.calrevex.R;
import com.meituan.android.uptodate.model.VersionInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UpdateDialogController implements com.meituan.android.uptodate.interfac.UpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created on event 4 or 6 and cleared on 5, 7 or dismissAll; progress reaches the screen only
     * while this is non-null.
     */
    private DownloadProgressDialog progressDialog;

    private UpdateDialog defaultUpdateDialog;

    /**
     * Cleared only by dismissAll.
     */
    private InstallTipDialog installTipDialog;

    /**
     * Host for every dialog and toast; set only in the constructor.
     */
    private Activity activity;

    public UpdateDialogController(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "ff92f9462d8f686356784bf3dbe7aa72", 6917529027641081856L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "ff92f9462d8f686356784bf3dbe7aa72", new Class[]{Activity.class}, Void.TYPE);
        } else {
            this.activity = activity;
        }
    }

    public void dismissAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0d02b4faa24e5e3341e2592598a3c9b2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0d02b4faa24e5e3341e2592598a3c9b2", new Class[0], Void.TYPE);
            return;
        }
        // Each dialog is checked for null and isShowing first, so this also works before any event
        // has created one.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (defaultUpdateDialog != null && defaultUpdateDialog.isShowing()) {
            defaultUpdateDialog.dismiss();
        }
        if (installTipDialog != null && installTipDialog.isShowing()) {
            installTipDialog.dismiss();
        }
        // With the references dropped, a later event builds new dialogs instead of reusing closed
        // ones.
        progressDialog = null;
        defaultUpdateDialog = null;
        installTipDialog = null;
        // The listener is removed and the manager released only after all dialogs are closed.
        com.meituan.android.uptodate.UpdateManager.getInstance(activity).removeUpdateListener();
        com.meituan.android.uptodate.UpdateManager.getInstance(activity).release();
    }

    @Override // com.meituan.android.uptodate.interfac.UpdateListener
    public void onUpdateEvent(int type, VersionInfo info) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), info}, this, changeQuickRedirect, false, "1ff2f5144803d1741fdab419b4c9fa3c", 4611686018427387904L, new Class[]{Integer.TYPE, VersionInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), info}, this, changeQuickRedirect, false, "1ff2f5144803d1741fdab419b4c9fa3c", new Class[]{Integer.TYPE, VersionInfo.class}, Void.TYPE);
            return;
        }
        switch (type) {
            case 2:
                // The downloaded apk is offered for install; the dialog is reused across callbacks.
                if (installTipDialog == null) {
                    installTipDialog = new InstallTipDialog(activity);
                }
                installTipDialog.show();
                return;
            case 3:
                // A single UpdateDialog is kept, and each event 3 binds it with the new info,
                // which also shows it.
                if (defaultUpdateDialog == null) {
                    defaultUpdateDialog = new UpdateDialog(activity);
                }
                defaultUpdateDialog.bindVersionInfo(info);
                return;
            case 4:
                // The dialog is built from the first info only; if it already exists, a later
                // event 4 or 6 shows it again without the new version info.
                if (progressDialog == null) {
                    progressDialog = new DownloadProgressDialog(activity, info);
                }
                progressDialog.show();
                return;
            case 5:
                // Types 5 and 7 close the progress dialog and forget it; with no dialog they do
                // nothing.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                    return;
                }
                return;
            case 6:
                if (progressDialog == null) {
                    progressDialog = new DownloadProgressDialog(activity, info);
                }
                progressDialog.show();
                return;
            case 7:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                    return;
                }
                return;
            case 8:
                // Types 8 to 12 each show one string resource as a toast, and any type not listed
                // is ignored.
                showMessage(R.string.update_download_failed);
                return;
            case 9:
                showMessage(R.string.update_download_timeout);
                return;
            case 10:
                showMessage(R.string.update_no_sdcard);
                return;
            case 11:
                showMessage(R.string.update_no_install_file);
                return;
            case 12:
                showMessage(R.string.update_install_failed);
                return;
            default:
                return;
        }
    }

    private void showMessage(int resId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, "e6f1091df675df3206bcd3b82bb3c05a", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, "e6f1091df675df3206bcd3b82bb3c05a", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // No toast is shown when the activity is null or finishing, since the toast is built
            // on it.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            new com.sankuai.meituan.android.ui.widget.ActivityToast(activity, activity.getString(resId), -1).show();
        }
    }

    @Override // com.meituan.android.uptodate.interfac.UpdateListener
    public boolean showInstallTip() {
        // Always true and, unlike the other methods here, not routed through PatchProxy.
        return true;
    }

    @Override // com.meituan.android.uptodate.interfac.UpdateListener
    public void onDownloadProgress(long downloaded, long total) {
        if (PatchProxy.isSupport(new Object[]{new Long(downloaded), new Long(total)}, this, changeQuickRedirect, false, "e9efae5c330a26bf0d9d1901238d3058", 4611686018427387904L, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(downloaded), new Long(total)}, this, changeQuickRedirect, false, "e9efae5c330a26bf0d9d1901238d3058", new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE);
        } else if (progressDialog != null) {
            // Progress that arrives while no progress dialog exists is dropped.
            progressDialog.updateProgress((int) downloaded, (int) total);
        }
    }
}
