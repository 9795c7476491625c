/*
 * Turns the platform's dismiss callback into an emission on the dialog's dataSubject.
 * MovieOrderBaseDialog.onCreate installs it through create. On each dismiss, onDismiss passes the
 * dialog captured at construction and the DialogInterface to MovieOrderBaseDialog.emitDismissed,
 * unless PatchProxy redirects the call.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect patchRedirect;
    private final MovieOrderBaseDialog dialog;

    public DialogDismissListener(MovieOrderBaseDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * If patchRedirect holds a matching redirect, the listener comes from accessDispatch;
     * otherwise a plain instance wraps the given dialog.
     */
    public static DialogInterface.OnDismissListener create(MovieOrderBaseDialog dialog) {
        return PatchProxy.isSupport(new Object[]{dialog}, null, patchRedirect, true, "723f10589cd7ae0c30264a29fc85a8cd",
                4611686018427387904L, new Class[]{MovieOrderBaseDialog.class},
                DialogInterface.OnDismissListener.class)
                ? (DialogInterface.OnDismissListener) PatchProxy
                .accessDispatch(new Object[]{dialog}, null, patchRedirect, true,
                        "723f10589cd7ae0c30264a29fc85a8cd",
                        new Class[]{MovieOrderBaseDialog.class},
                        DialogInterface.OnDismissListener.class)
                : new DialogDismissListener(dialog);
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, "156fd59814b397bdcf526ebd1ba6730a", 4611686018427387904L, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, "156fd59814b397bdcf526ebd1ba6730a", new Class[]{DialogInterface.class}, Void.TYPE);
        } else {
            // The captured field, not the DialogInterface parameter, carries the dialog's data;
            // the parameter is only forwarded. Every dismiss reaches here and publishes the data
            // once, including a dismiss from the close button.
            MovieOrderBaseDialog.emitDismissed(this.dialog, dialog);
        }
    }
}
