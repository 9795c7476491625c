/*
 * Serves as the error callback of the payment chain in DealOrderPresenter.payOrder, casting the
 * error and handing it to DealOrderPresenter.showPayError for the captured presenter.
 */
package com.meituan.android.movie.tradebase.dealorder.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class PayErrorAction implements Action1 {

    public static ChangeQuickRedirect quickRedirect;
    private final DealOrderPresenter presenter;

    public PayErrorAction(final DealOrderPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns a new action per call unless the redirect supplies one.
     */
    public static Action1 create(final DealOrderPresenter presenter) {
        return PatchProxy.isSupport(new Object[]{presenter}, null, quickRedirect, true,
                "d33536d94262a24092c9ce59e5d1d923",
                4611686018427387904L, new Class[]{DealOrderPresenter.class},
                Action1.class)
                ? (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, quickRedirect,
                true, "d33536d94262a24092c9ce59e5d1d923",
                new Class[]{DealOrderPresenter.class}, Action1.class) : new PayErrorAction(presenter);
    }

    /**
     * Errors from an Rx subscriber are Throwables, so the cast holds; showPayError then drops the
     * error when the view is already detached.
     */
    @Override
    public void call(final Object e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, quickRedirect, false,
                "fc456c233c428acf554b7e44795b9ac6",
                4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, quickRedirect, false,
                    "fc456c233c428acf554b7e44795b9ac6",
                    new Class[]{Object.class}, Void.TYPE);
            return;
        }
        DealOrderPresenter.showPayError(this.presenter, (Throwable) e);
    }
}
