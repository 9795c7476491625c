/*
 * Routes an rx error signal to DealDetailPresenter.showRefreshError for the presenter captured at
 * construction. As with each method here, create and call defer to PatchProxy.accessDispatch
 * whenever PatchProxy.isSupport reports a patch.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Adapts DealDetailPresenter.showRefreshError to an rx single-argument action, for use as the error
 * handler of the deal detail stream.
 */
public final class DealErrorAction implements rx.functions.Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Final and set once, so every error this action receives goes to the same presenter.
     */
    private final DealDetailPresenter presenter;

    public DealErrorAction(DealDetailPresenter dealDetailPresenter) {
        this.presenter = dealDetailPresenter;
    }

    /**
     * Static factory; it passes null as the receiver and sets the static flag in the patch check.
     */
    public static rx.functions.Action1 create(DealDetailPresenter dealDetailPresenter) {
        if (PatchProxy.isSupport(new Object[]{dealDetailPresenter}, null, changeQuickRedirect, true, "d89f7627090f24fb268d330c1dd21509", 4611686018427387904L, new Class[]{DealDetailPresenter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{dealDetailPresenter}, null, changeQuickRedirect, true, "d89f7627090f24fb268d330c1dd21509", new Class[]{DealDetailPresenter.class}, rx.functions.Action1.class);
        } else {
            return new DealErrorAction(dealDetailPresenter);
        }
    }

    @Override
    public void call(Object obj) {
        // Negated check: the presenter runs only when no patch applies. The cast to Throwable
        // fails with ClassCastException for any other object.
        if (!PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "bec4009b623a783dd5b3a0d1744ada60", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            DealDetailPresenter.showRefreshError(this.presenter, (Throwable) obj);
        } else {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "bec4009b623a783dd5b3a0d1744ada60", new Class[]{Object.class}, Void.TYPE);
        }
    }
}
