/*
 * Dialog click listener that sends the dialog and pressed button index to
 * DealOrderActivityPresenter.onErrorAcknowledged for the presenter it holds. createListener is its
 * factory, and each method defers to PatchProxy.accessDispatch when patchRedirect claims the call.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DealRetryClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Presenter forwarded to onErrorAcknowledged; set once at construction.
     */
    private final DealOrderActivityPresenter presenter;

    public DealRetryClickListener(DealOrderActivityPresenter presenter) {
        this.presenter = presenter;
    }

    public static DialogInterface.OnClickListener createListener(DealOrderActivityPresenter presenter) {
        // Returns a new listener on each call, bound to presenter.
        return PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "4d4f248973396ddd77fd0a020b8b1c2c", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class}, DialogInterface.OnClickListener.class) ? (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "4d4f248973396ddd77fd0a020b8b1c2c", new Class[]{DealOrderActivityPresenter.class}, DialogInterface.OnClickListener.class) : new DealRetryClickListener(presenter);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, "d719c5a0049fd2c47c14a7589e4c9fa2", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, "d719c5a0049fd2c47c14a7589e4c9fa2", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
        } else {
            // The dialog and which are forwarded unchanged, so one instance can serve several
            // buttons and the presenter tells them apart by which.
            DealOrderActivityPresenter.onErrorAcknowledged(this.presenter, dialog, which);
        }
    }
}
