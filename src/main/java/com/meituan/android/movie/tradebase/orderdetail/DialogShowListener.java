/*
 * Forwards the platform's onShow callback to MovieOrderBaseDialog.handleShow, together with the
 * dialog it was created for. MovieOrderBaseDialog.onCreate registers it through the static create
 * factory, which builds a new instance unless PatchProxy supplies a redirected one.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public static ChangeQuickRedirect patchRedirect;
    private final MovieOrderBaseDialog dialog;

    public DialogShowListener(MovieOrderBaseDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * If patchRedirect holds a matching redirect, accessDispatch returns the listener; otherwise
     * the constructor wraps the dialog.
     */
    public static DialogInterface.OnShowListener create(MovieOrderBaseDialog dialog) {
        return PatchProxy.isSupport(new Object[]{dialog}, null, patchRedirect, true, "596a7e8bc932e44197b5e282c0980710",
                4611686018427387904L, new Class[]{MovieOrderBaseDialog.class},
                DialogInterface.OnShowListener.class) ? (DialogInterface.OnShowListener) PatchProxy
                .accessDispatch(new Object[]{dialog}, null, patchRedirect, true,
                        "596a7e8bc932e44197b5e282c0980710",
                        new Class[]{MovieOrderBaseDialog.class},
                        DialogInterface.OnShowListener.class)
                : new DialogShowListener(dialog);
    }

    @Override
    public void onShow(final DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, "a246219ffe5b14979cafb650036e5524", 4611686018427387904L, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, "a246219ffe5b14979cafb650036e5524", new Class[]{DialogInterface.class}, Void.TYPE);
        } else {
            // Runs only when no redirect handles onShow. Both the captured dialog and the
            // DialogInterface argument are passed on to handleShow.
            MovieOrderBaseDialog.handleShow(this.dialog, dialog);
        }
    }
}
