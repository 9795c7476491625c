/*
 * Click listener that holds a Context and an AlertDialog from construction. On each click it
 * passes both, plus the clicked View, to AccountDialogs.callPhoneAndDismiss. The static create
 * factory and onClick each ask PatchProxy first whether a hot patch claims the call, and they run
 * their own body only when none does. Calling the constructor directly skips that check.
 */
package com.drarevel.account.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ContextDialogClickListener implements View.OnClickListener {

    // Robust hot-fix redirect; when a patch is installed, calls are dispatched to it
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Both fields are stored as given, with no null check, and the same pair is reused on every
     * click of the view.
     */
    private final Context context;
    private final AlertDialog dialog;

    public ContextDialogClickListener(Context context, AlertDialog alertDialog) {
        this.context = context;
        this.dialog = alertDialog;
    }

    /**
     * Factory for the listener. When a patch claims this call, the listener it returns is used in
     * place of a new ContextDialogClickListener.
     */
    public static View.OnClickListener create(Context context, AlertDialog alertDialog) {
        if (PatchProxy.isSupport(new Object[]{context, alertDialog}, null, patchRedirect, true, "53b2de6163a67bac28ece9a7d5368b3d", 4611686018427387904L, new Class[]{Context.class, AlertDialog.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{context, alertDialog}, null, patchRedirect, true, "53b2de6163a67bac28ece9a7d5368b3d", new Class[]{Context.class, AlertDialog.class}, View.OnClickListener.class);
        }
        return new ContextDialogClickListener(context, alertDialog);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "abcd3f79867f9645385edde4e425402d", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "abcd3f79867f9645385edde4e425402d", new Class[]{View.class}, Void.TYPE);
        } else {
            AccountDialogs.callPhoneAndDismiss(context, dialog, view);
        }
    }
}
