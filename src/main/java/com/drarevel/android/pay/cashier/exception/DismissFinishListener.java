/*
 * Finishes a given activity when a dialog is dismissed, by passing it to
 * ExceptionHelper.finishActivity. ExceptionHelper.showErrorDialog creates one through
 * createListener when it is asked to finish on dismiss.
 */
package com.drarevel.android.pay.cashier.exception;

import android.app.Activity;
import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissFinishListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held strongly for as long as the dialog keeps this listener.
     */
    private final Activity activity;

    public DismissFinishListener(final Activity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnDismissListener createListener(final Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "32a46d68123985bbaf06ea6e87252953", 4611686018427387904L, new Class[]{Activity.class}, DialogInterface.OnDismissListener.class)) {
            return (DialogInterface.OnDismissListener) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "32a46d68123985bbaf06ea6e87252953", new Class[]{Activity.class}, DialogInterface.OnDismissListener.class);
        }
        return new DismissFinishListener(activity);
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "30a5435c2b0d055c1fc6099d7f12b45d", 4611686018427387904L, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "30a5435c2b0d055c1fc6099d7f12b45d", new Class[]{DialogInterface.class}, Void.TYPE);
        } else {
            // Android calls onDismiss for every way the dialog closes, including the positive
            // button through DismissClickListener, the back key and a direct dismiss call, so each
            // of them finishes the activity.
            ExceptionHelper.finishActivity(activity, dialog);
        }
    }
}
