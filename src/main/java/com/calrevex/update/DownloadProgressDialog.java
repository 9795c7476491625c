/*
 * Shows download progress for a new version in a dialog whose title names the version and whose
 * body text updateProgress rewrites as a percentage. The constructor gives the cancel and
 * background buttons listener objects that call back through the static dispatch methods into the
 * private click handlers. Cancel stops the download through UpdateManager and closes the dialog,
 * while background only closes it. A forced update hides both buttons and turns off cancelling by
 * back press and outside touch.
 */
package com.calrevex.update;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.calrevex.R;
import com.meituan.android.uptodate.model.VersionInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DownloadProgressDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Looked up once in the constructor after setContentView; updateProgress writes every
     * percentage here.
     */
    private TextView progressText;

    public DownloadProgressDialog(Activity activity, VersionInfo versionInfo) {
        super(activity, R.style.Update_Dialog);
        if (PatchProxy.isSupport(new Object[]{activity, versionInfo}, this, changeQuickRedirect, false, "dbfd7ab7f4bb42ec4e0d1d7a5d239c70", 6917529027641081856L, new Class[]{Activity.class, VersionInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, versionInfo}, this, changeQuickRedirect, false, "dbfd7ab7f4bb42ec4e0d1d7a5d239c70", new Class[]{Activity.class, VersionInfo.class}, Void.TYPE);
            return;
        }
        // The layout must be set before any findViewById below, or the lookups return null.
        setContentView(R.layout.update_progress_dialog);
        TextView cancelButton = (TextView) findViewById(R.id.btn_cancel);
        progressText = (TextView) findViewById(R.id.content);
        TextView titleView = (TextView) findViewById(R.id.title);
        // With forceupdate 1 the title reads "强制更新版本：" (forced update version) followed by the
        // version name; any other value drops the "强制" prefix.
        titleView.setText((versionInfo.forceupdate == 1 ? "强制" : "") + "更新版本：" + versionInfo.versionname);
        cancelButton.setOnClickListener(CancelDownloadListener.create(this));
        TextView backgroundButton = (TextView) findViewById(R.id.download_background);
        backgroundButton.setOnClickListener(BackgroundDownloadListener.create(this));
        // Only the value 1 counts as forced, and the early return skips the cancelable setup
        // below.
        if (versionInfo.forceupdate == 1) {
            setCanceledOnTouchOutside(false);
            cancelButton.setVisibility(View.GONE);
            backgroundButton.setVisibility(View.GONE);
            setCancelable(false);
            return;
        }
        // For non-forced updates every flag and visibility is set explicitly, so the user can
        // close the dialog by back press, outside touch or either button.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        cancelButton.setVisibility(View.VISIBLE);
        backgroundButton.setVisibility(View.VISIBLE);
    }

    private void onCancelDownload(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "abf79f2c9a5c4258ef30027ec36e0f93", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "abf79f2c9a5c4258ef30027ec36e0f93", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The download is stopped first and the dialog closed after; the background button closes
        // the dialog without this call.
        com.meituan.android.uptodate.UpdateManager.getInstance(getContext()).cancelDownload();
        dismiss();
    }

    private void onBackgroundClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "7b976d50e5f1037e3a0a53a626f0a738", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "7b976d50e5f1037e3a0a53a626f0a738", new Class[]{View.class}, Void.TYPE);
        } else {
            dismiss();
        }
    }

    public void updateProgress(long downloaded, long total) {
        if (PatchProxy.isSupport(new Object[]{new Long(downloaded), new Long(total)}, this, changeQuickRedirect, false, "9180dab1f04318734d8dc5e54c225e55", 4611686018427387904L, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(downloaded), new Long(total)}, this, changeQuickRedirect, false, "9180dab1f04318734d8dc5e54c225e55", new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE);
        } else {
            // The percent is truncated, not rounded: 512 of 2048 bytes gives 0.25 * 100 = 25,
            // shown as "下载进度：25%", and 2047 of 2048 gives 99.95, shown as 99%.
            this.progressText.setText("下载进度：" + ((int) ((((float) downloaded) / ((float) total)) * 100.0f)) + "%");
        }
    }
    /**
     * These static entry points let the listener classes reach the private handlers.
     */
    public static void dispatchCancelClick(DownloadProgressDialog downloadProgressDialog, View view) {
        downloadProgressDialog.onCancelDownload(view);
    }

    public static void dispatchBackgroundClick(DownloadProgressDialog downloadProgressDialog, View view) {
        downloadProgressDialog.onBackgroundClick(view);
    }
}
