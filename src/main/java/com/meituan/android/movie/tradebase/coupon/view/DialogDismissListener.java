/*
 * Click listener for the dialog's close button. It holds the dialog and, on a click, calls
 * CouponListDialog.dismissOnClick, which cancels it.
 */
package com.meituan.android.movie.tradebase.coupon.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogDismissListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final CouponListDialog dialog;

    public DialogDismissListener(CouponListDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Called from CouponListDialog.onCreate. When PatchProxy reports a redirect, the listener it
     * returns is used instead of a new instance.
     */
    public static View.OnClickListener create(CouponListDialog dialog) {

        if (PatchProxy.isSupport(new Object[] {dialog}, null, changeQuickRedirect, true,
                "935eef30895c5dd66b816fe457f1a2fa", 4611686018427387904L,
                new Class[] {CouponListDialog.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[] {dialog}, null, changeQuickRedirect,
                    true, "935eef30895c5dd66b816fe457f1a2fa", new Class[] {CouponListDialog.class},
                    View.OnClickListener.class);
        }
        return new DialogDismissListener(dialog);
    }

    @Override
    public void onClick(View v) {

        // A PatchProxy redirect skips the call to dismissOnClick.
        if (PatchProxy.isSupport(new Object[] {v}, this, changeQuickRedirect, false,
                "ad7747a83f85393441ff640764859cf2", 4611686018427387904L, new Class[] {View.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {v}, this, changeQuickRedirect, false,
                    "ad7747a83f85393441ff640764859cf2", new Class[] {View.class}, Void.TYPE);
            return;
        }
        CouponListDialog.dismissOnClick(dialog, v);
    }
}
