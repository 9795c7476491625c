/*
 * A View.OnClickListener tied to one QrCodeDialog. Each click is passed, along with the clicked
 * view, to QrCodeDialog.dismissOnClick, which closes that dialog. QrCodeDialog installs this
 * listener on its layout's outer view through create.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held for as long as the listener lives, so the dialog stays reachable while the listener is
     * attached to a view.
     */
    private final QrCodeDialog dialog;

    public DismissClickListener(QrCodeDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(QrCodeDialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, null, changeQuickRedirect, true, "cc220a6feb868d4502f2fa20b0a8d6ac", 4611686018427387904L, new Class[]{QrCodeDialog.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{dialog}, null, changeQuickRedirect, true, "cc220a6feb868d4502f2fa20b0a8d6ac", new Class[]{QrCodeDialog.class}, View.OnClickListener.class);
        } else {
            return new DismissClickListener(dialog);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "4e2b4d859a8cde2dfb4133694a06e33c", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "4e2b4d859a8cde2dfb4133694a06e33c", new Class[]{View.class}, Void.TYPE);
        } else {
            // The view is passed on, but dismissOnClick does not use it.
            QrCodeDialog.dismissOnClick(dialog, view);
        }
    }
}
