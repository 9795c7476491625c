/*
 * Handles clicks on the success dialog's confirm button by forwarding each click, with the page
 * and click codes fixed at creation, to MovieOrderSuccessDialog.onConfirmClick. The dialog's
 * bindViews builds it through create, so every confirm click from one dialog reports the same
 * codes. Both create and onClick give way to a PatchProxy dispatch when one is reported for them.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ConfirmClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both codes are stored as given and passed on unchanged, with no null or empty check here.
     */
    private final String clickCode;
    private final MovieOrderSuccessDialog dialog;
    private final String pageCode;

    public ConfirmClickListener(MovieOrderSuccessDialog movieOrderSuccessDialog, String pageCode, String clickCode) {
        this.dialog = movieOrderSuccessDialog;
        this.pageCode = pageCode;
        this.clickCode = clickCode;
    }

    public static View.OnClickListener create(MovieOrderSuccessDialog movieOrderSuccessDialog, String pageCode, String clickCode) {
        if (PatchProxy.isSupport(new Object[]{movieOrderSuccessDialog, pageCode, clickCode}, null, changeQuickRedirect, true, "687ef508cb626f06e307e454ccd44f5b", 4611686018427387904L, new Class[]{MovieOrderSuccessDialog.class, String.class, String.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{movieOrderSuccessDialog, pageCode, clickCode}, null, changeQuickRedirect, true, "687ef508cb626f06e307e454ccd44f5b", new Class[]{MovieOrderSuccessDialog.class, String.class, String.class}, View.OnClickListener.class);
        }
        return new ConfirmClickListener(movieOrderSuccessDialog, pageCode, clickCode);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "6dacf40b5ba897d3694eac42ccf2e135", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "6dacf40b5ba897d3694eac42ccf2e135", new Class[]{View.class}, Void.TYPE);
        } else {
            // The dialog is passed explicitly because the target is static. onConfirmClick opens
            // the confirm URL if there is one, logs the click with these codes and then dismisses
            // the dialog.
            MovieOrderSuccessDialog.onConfirmClick(this.dialog, this.pageCode, this.clickCode, view);
        }
    }
}
