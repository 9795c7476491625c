/*
 * Wraps a Dialog so that a subclass can work through the delegate while the wrapped dialog does
 * the real work. onCreate is an empty hook for the dialog to call, and the other methods pass
 * straight through to the dialog field.
 */
package com.meituan.android.movie.tradebase.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

public class DialogDelegate<T extends HostClassProvider> implements HostClassProvider {

    public Dialog dialog;

    /**
     * Every method but getHostClass dereferences the field directly, so it must be non-null before
     * they are called.
     */
    public DialogDelegate(Dialog dialog) {
        this.dialog = dialog;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        dialog.setOnShowListener(onShowListener);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        dialog.setOnDismissListener(onDismissListener);
    }

    public View findViewById(int resId) {
        return dialog.findViewById(resId);
    }

    public final Context getContext() {
        return dialog.getContext();
    }

    public void cancel() {
        dialog.cancel();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    @Override
    public Class getHostClass() {
        // Falls back to Object.class when no dialog is set.
        return dialog != null ? dialog.getClass() : Object.class;
    }

}
