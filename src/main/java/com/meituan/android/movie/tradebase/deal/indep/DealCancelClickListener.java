/*
 * Dialog click listener that hands a cancel-pay click, with its dialog and button index, to
 * DealOrderActivityPresenter.onCancelPay for the presenter it was built with. createListener
 * builds it, and when patchRedirect takes a call, PatchProxy.accessDispatch runs in place of the
 * body.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DealCancelClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Presenter passed back to onCancelPay on every click; fixed at construction.
     */
    private final DealOrderActivityPresenter presenter;

    public DealCancelClickListener(DealOrderActivityPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns a new listener on each call unless PatchProxy dispatches the call elsewhere.
     */
    public static DialogInterface.OnClickListener createListener(DealOrderActivityPresenter presenter) {
        return PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "1b33e603ab4171fae389c8db109b96f4", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class}, DialogInterface.OnClickListener.class) ? (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "1b33e603ab4171fae389c8db109b96f4", new Class[]{DealOrderActivityPresenter.class}, DialogInterface.OnClickListener.class) : new DealCancelClickListener(presenter);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, "464bbe7515adbb3925443e5cde14ba35", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, "464bbe7515adbb3925443e5cde14ba35", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
        } else {
            // The dialog and which are forwarded unchanged, so the presenter decides what the
            // pressed button means.
            DealOrderActivityPresenter.onCancelPay(this.presenter, dialog, which);
        }
    }
}
