/*
 * Feeds each item of an rx stream into DealDetailPresenter.showRefreshedDealDetail for one
 * presenter fixed at construction. The factory and call each consult PatchProxy before doing their
 * own work, so a registered patch fully replaces that method's body.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.android.movie.tradebase.deal.bean.MovieDealDetail;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Adapts DealDetailPresenter.showRefreshedDealDetail to an rx single-argument action; each emitted item must be
 * a MovieDealDetail.
 */
public final class DealDetailAction implements rx.functions.Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final DealDetailPresenter presenter;

    public DealDetailAction(DealDetailPresenter dealDetailPresenter) {
        this.presenter = dealDetailPresenter;
    }

    /**
     * Returns the patched object when a static patch is present; otherwise returns a fresh action
     * bound to the given presenter.
     */
    public static rx.functions.Action1 create(DealDetailPresenter dealDetailPresenter) {
        if (PatchProxy.isSupport(new Object[]{dealDetailPresenter}, null, changeQuickRedirect, true, "94e95d477728cb52a14b234d5340811c", 4611686018427387904L, new Class[]{DealDetailPresenter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{dealDetailPresenter}, null, changeQuickRedirect, true, "94e95d477728cb52a14b234d5340811c", new Class[]{DealDetailPresenter.class}, rx.functions.Action1.class);
        } else {
            return new DealDetailAction(dealDetailPresenter);
        }
    }

    @Override
    public void call(Object obj) {
        // The item is cast only on the unpatched path. An item of another type throws
        // ClassCastException here, while null passes the cast and reaches the presenter.
        if (!PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "81767ec278b6116786c1beff09ca33fb", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            DealDetailPresenter.showRefreshedDealDetail(this.presenter, (MovieDealDetail) obj);
        } else {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "81767ec278b6116786c1beff09ca33fb", new Class[]{Object.class}, Void.TYPE);
        }
    }
}
