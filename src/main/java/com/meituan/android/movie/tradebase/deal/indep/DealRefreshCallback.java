/*
 * ErrorDialogHelper confirm listener that calls DealOrderActivityPresenter.finishIfActive for the
 * presenter captured at creation. createRefreshCallback builds instances, and
 * PatchProxy.accessDispatch replaces any method that patchRedirect takes over.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.android.movie.tradebase.util.ErrorDialogHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DealRefreshCallback implements ErrorDialogHelper.ConfirmListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Presenter handed to finishIfActive; fixed in the constructor and shared by every confirm.
     */
    private final DealOrderActivityPresenter presenter;

    public DealRefreshCallback(DealOrderActivityPresenter presenter) {
        this.presenter = presenter;
    }

    public static ErrorDialogHelper.ConfirmListener createRefreshCallback(DealOrderActivityPresenter presenter) {
        // Makes a new callback on each call for the given presenter, so separate dialogs can each
        // hold their own.
        return PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "2506156cd07e3005ea7cba3d390e8293", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class}, ErrorDialogHelper.ConfirmListener.class) ? (ErrorDialogHelper.ConfirmListener) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "2506156cd07e3005ea7cba3d390e8293", new Class[]{DealOrderActivityPresenter.class}, ErrorDialogHelper.ConfirmListener.class) : new DealRefreshCallback(presenter);
    }

    @Override // com.meituan.android.movie.tradebase.util.ErrorDialogHelper.ConfirmListener
    public void onConfirm() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5098cfc1a7e45579b2efabe02b3eec23", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5098cfc1a7e45579b2efabe02b3eec23", new Class[0], Void.TYPE);
        } else {
            // Confirming passes nothing but the presenter; whether anything finishes is decided
            // inside finishIfActive.
            DealOrderActivityPresenter.finishIfActive(this.presenter);
        }
    }
}
