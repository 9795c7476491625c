/*
 * Passes each item of an rx stream to DealDetailPresenter.showDealDetail for a presenter fixed
 * when the action is made. Its factory and call each ask PatchProxy whether a patch is registered.
 * If one is, they hand the arguments to PatchProxy.accessDispatch instead.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.android.movie.tradebase.deal.bean.MovieDealDetail;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Adapts DealDetailPresenter.showDealDetail to an rx single-argument action; each emitted item must be
 * a MovieDealDetail.
 */
public final class PriceDetailAction implements rx.functions.Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final DealDetailPresenter presenter;

    public PriceDetailAction(DealDetailPresenter dealDetailPresenter) {
        this.presenter = dealDetailPresenter;
    }

    /**
     * Static factory; a patched result replaces the new action, so callers should use the returned
     * value rather than assume a PriceDetailAction.
     */
    public static rx.functions.Action1 create(DealDetailPresenter dealDetailPresenter) {
        if (PatchProxy.isSupport(new Object[]{dealDetailPresenter}, null, changeQuickRedirect, true, "af3c8acdb5e5553ca32abc6b6a856785", 4611686018427387904L, new Class[]{DealDetailPresenter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{dealDetailPresenter}, null, changeQuickRedirect, true, "af3c8acdb5e5553ca32abc6b6a856785", new Class[]{DealDetailPresenter.class}, rx.functions.Action1.class);
        } else {
            return new PriceDetailAction(dealDetailPresenter);
        }
    }

    @Override
    public void call(Object obj) {
        // Unpatched path only: the item is cast to MovieDealDetail. Any other type throws
        // ClassCastException, and null reaches showDealDetail as is.
        if (!PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "5fb9eda97c20499c7badff3cd59f56b4", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            DealDetailPresenter.showDealDetail(this.presenter, (MovieDealDetail) obj);
        } else {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "5fb9eda97c20499c7badff3cd59f56b4", new Class[]{Object.class}, Void.TYPE);
        }
    }
}
