/*
 * Offers a new version to the user and turns the answer into a download request. bindVersionInfo
 * fills in the title and change log, decides from forceupdate how the dialog may be closed,
 * attaches the cancel, cancel-event and OK listeners, and shows the dialog. OK starts a download
 * with false as its first argument. Cancelling by button, back press or outside touch starts one
 * with true, but only when isAutoUpdateAllowed passes. All instances share the channel list that
 * isAutoUpdateAllowed reads.
 */
package com.calrevex.update;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calrevex.R;
import com.calrevex.base.util.AppEnvironment;
import com.meituan.android.uptodate.model.VersionInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.List;

public class UpdateDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // The static block runs when the class loads; the field below has no initializer, so the
        // list set here is the one isAutoUpdateAllowed reads.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "f04f3e2173e129159c652551209ae163", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "f04f3e2173e129159c652551209ae163", new Class[0], Void.TYPE);
        } else {
            silentChannels = Arrays.asList("cmcc", "market");
        }
    }

    private static List<String> silentChannels;

    public UpdateDialog(Context context) {
        super(context, R.style.Update_Dialog);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "80014392f6e51274b580cc50fe8f9f54", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "80014392f6e51274b580cc50fe8f9f54", new Class[]{Context.class}, Void.TYPE);
        } else {
            // The layout is set here but only filled in by bindVersionInfo, which also attaches
            // every listener.
            setContentView(R.layout.update_dialog_default);
        }
    }

    public void bindVersionInfo(VersionInfo versionInfo) {
        if (PatchProxy.isSupport(new Object[]{versionInfo}, this, changeQuickRedirect, false, "61b1dd4a04fb6d61e27faf52771d1441", 4611686018427387904L, new Class[]{VersionInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{versionInfo}, this, changeQuickRedirect, false, "61b1dd4a04fb6d61e27faf52771d1441", new Class[]{VersionInfo.class}, Void.TYPE);
            return;
        }
        // A null info leaves the dialog untouched and does not show it.
        if (versionInfo == null) {
            return;
        }
        TextView titleView = (TextView) findViewById(R.id.title_update);
        titleView.setText("更新 " + versionInfo.versionname);
        View contentView = findViewById(R.id.content);
        // The content view is filled only when it is a TextView. A null or empty changeLog gives
        // an empty body; otherwise the text is parsed as HTML.
        if (contentView instanceof TextView) {
            ((TextView) contentView).setText(TextUtils.isEmpty(versionInfo.changeLog) ? "" : Html.fromHtml(versionInfo.changeLog));
        }
        TextView cancelButton = (TextView) findViewById(R.id.btn_cancel);
        // forceupdate 1 disables the cancel button and both back-press and outside-touch
        // cancelling, so OK is the only way out. Other values re-enable all three, which matters
        // when a dialog bound as forced is bound again.
        if (versionInfo.forceupdate == 1) {
            setCanceledOnTouchOutside(false);
            cancelButton.setEnabled(false);
            setCancelable(false);
        } else {
            setCanceledOnTouchOutside(true);
            cancelButton.setEnabled(true);
            setCancelable(true);
        }
        // Listeners are set again on each bind, replacing the previous ones.
        cancelButton.setOnClickListener(CancelClickListener.create(this));
        setOnCancelListener(DismissListener.create(this));
        ((TextView) findViewById(R.id.btn_ok)).setOnClickListener(OkClickListener.create(this));
        // Binding an already showing dialog updates it in place instead of calling show a second
        // time.
        if (!isShowing()) {
            show();
        }
    }

    private boolean isAutoUpdateAllowed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "07ec995756ee151fa1a68791019c037c", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "07ec995756ee151fa1a68791019c037c", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // && short-circuits: a listed channel such as "market" returns false before Wi-Fi or
        // storage are checked; any other channel needs both a Wi-Fi connection and writable
        // storage.
        return !silentChannels.contains(AppEnvironment.channel) && com.meituan.android.uptodate.util.UpdateUtils.isWifiConnected(getContext()) && com.meituan.android.uptodate.util.UpdateUtils.isStorageWritable();
    }

    private void onCancelClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "fe573bbd9ec6e2b5bee52c81bd2af3af", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "fe573bbd9ec6e2b5bee52c81bd2af3af", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The dialog closes before the check. dismiss does not fire the cancel listener, so
        // onDialogCancel does not also start a download.
        dismiss();
        if (isAutoUpdateAllowed()) {
            com.meituan.android.uptodate.UpdateManager.getInstance(getContext()).startDownload(true, AppEnvironment.uuid);
        }
    }

    private void onDialogCancel(DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, changeQuickRedirect, false, "df417d389f381ecabe221fe698d381cc", 4611686018427387904L, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, changeQuickRedirect, false, "df417d389f381ecabe221fe698d381cc", new Class[]{DialogInterface.class}, Void.TYPE);
        } else if (isAutoUpdateAllowed()) {
            com.meituan.android.uptodate.UpdateManager.getInstance(getContext()).startDownload(true, AppEnvironment.uuid);
        }
    }

    private void onOkClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "dba8e5f1c253509b9de63653ed73c886", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "dba8e5f1c253509b9de63653ed73c886", new Class[]{View.class}, Void.TYPE);
            return;
        }
        dismiss();
        // OK downloads regardless of channel, network or storage, passing false where the cancel
        // paths pass true.
        com.meituan.android.uptodate.UpdateManager.getInstance(getContext()).startDownload(false, AppEnvironment.uuid);
    }

    public static void dispatchCancel(UpdateDialog updateDialog, DialogInterface dialogInterface) {
        updateDialog.onDialogCancel(dialogInterface);
    }

    public static void dispatchCancelClick(UpdateDialog updateDialog, View view) {
        updateDialog.onCancelClick(view);
    }

    public static void dispatchOkClick(UpdateDialog updateDialog, View view) {
        updateDialog.onOkClick(view);
    }
}
