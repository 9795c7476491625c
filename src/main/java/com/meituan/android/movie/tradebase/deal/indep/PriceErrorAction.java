/*
 * Turns an rx error signal into a call to DealDetailPresenter.showLoadError on the presenter
 * captured at construction. The factory and call check PatchProxy first, and a reported patch
 * takes over through PatchProxy.accessDispatch.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Adapts DealDetailPresenter.showLoadError to an rx single-argument action, for use as the error
 * handler of the price stream.
 */
public final class PriceErrorAction implements rx.functions.Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once in the constructor, so all errors from the stream reach the same presenter.
     */
    private final DealDetailPresenter presenter;

    public PriceErrorAction(DealDetailPresenter dealDetailPresenter) {
        this.presenter = dealDetailPresenter;
    }

    /**
     * Static factory with a null receiver and the static flag set in the patch check.
     */
    public static rx.functions.Action1 create(DealDetailPresenter dealDetailPresenter) {
        if (PatchProxy.isSupport(new Object[]{dealDetailPresenter}, null, changeQuickRedirect, true, "efc280fb881cdc3e34f2a99dc6465fc8", 4611686018427387904L, new Class[]{DealDetailPresenter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{dealDetailPresenter}, null, changeQuickRedirect, true, "efc280fb881cdc3e34f2a99dc6465fc8", new Class[]{DealDetailPresenter.class}, rx.functions.Action1.class);
        } else {
            return new PriceErrorAction(dealDetailPresenter);
        }
    }

    @Override
    public void call(Object obj) {
        // Negated check: showLoadError runs only when no patch is registered. A non-Throwable item
        // fails the cast with ClassCastException.
        if (!PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "051f842b380c17f6c0cbc3c82792ed1d", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            DealDetailPresenter.showLoadError(this.presenter, (Throwable) obj);
        } else {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "051f842b380c17f6c0cbc3c82792ed1d", new Class[]{Object.class}, Void.TYPE);
        }
    }
}
