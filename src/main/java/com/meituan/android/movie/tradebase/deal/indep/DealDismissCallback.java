/*
 * Cancel listener for ErrorDialogHelper that forwards a dialog cancel to
 * DealOrderActivityPresenter.onErrorDialogCancel for the presenter it was created with.
 * createDismissCallback is the factory, and each method defers to PatchProxy.accessDispatch when
 * patchRedirect claims the call.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.android.movie.tradebase.util.ErrorDialogHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DealDismissCallback implements ErrorDialogHelper.CancelListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Presenter notified on cancel; set once in the constructor.
     */
    private final DealOrderActivityPresenter presenter;

    public DealDismissCallback(DealOrderActivityPresenter presenter) {
        this.presenter = presenter;
    }

    public static ErrorDialogHelper.CancelListener createDismissCallback(DealOrderActivityPresenter presenter) {
        // Creates a new callback on each call, bound to the given presenter.
        return PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "23e3ef2c00cd8f8b2c0f900c37049d33", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class}, ErrorDialogHelper.CancelListener.class) ? (ErrorDialogHelper.CancelListener) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "23e3ef2c00cd8f8b2c0f900c37049d33", new Class[]{DealOrderActivityPresenter.class}, ErrorDialogHelper.CancelListener.class) : new DealDismissCallback(presenter);
    }

    @Override // com.meituan.android.movie.tradebase.util.ErrorDialogHelper.CancelListener
    public void onCancel() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4c4c9772d5827b149ba4af166553332d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4c4c9772d5827b149ba4af166553332d", new Class[0], Void.TYPE);
        } else {
            // Nothing comes from the dialog here: only the presenter is passed on.
            DealOrderActivityPresenter.onErrorDialogCancel(this.presenter);
        }
    }
}
