/*
 * Shows and hides one reusable progress dialog for an Activity. showProgress creates the dialog on
 * first use and sets its message, and dismissProgress hides it. The dialog and the Activity are
 * public fields shared by both methods, so the same dialog object lasts across show/hide cycles.
 */
package com.drarevel.android.pay.cashier.util;

import android.app.Activity;
import android.app.ProgressDialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProgressDialogHelper {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ProgressDialog progressDialog;
    public Activity activity;

    public ProgressDialogHelper(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "cd408d6f8ef2af59d7a11515a98e1f72", 6917529027641081856L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "cd408d6f8ef2af59d7a11515a98e1f72", new Class[]{Activity.class}, Void.TYPE);
        } else {
            // Skipped when a patch handles construction, which leaves activity null.
            this.activity = activity;
        }
    }

    public void showProgress(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "17b4c50cf446a229a4592e90a79cc3f9", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "17b4c50cf446a229a4592e90a79cc3f9", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The dialog is created lazily on first use; later calls reuse it and only change its
        // text.
        if (progressDialog == null) {
            //noinspection deprecation
            progressDialog = new ProgressDialog(activity);
            // Set once at creation, so taps outside the dialog never close it for its whole
            // lifetime.
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void dismissProgress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e4041cabb1afd94ee93893a6ca941e68", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e4041cabb1afd94ee93893a6ca941e68", new Class[0], Void.TYPE);
        } else if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
