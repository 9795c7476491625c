/*
 * create is the entry point and call runs once per emission. The bound presenter stays fixed for
 * the action's lifetime, so one instance serves exactly one presenter.
 */
package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Success action for the deal-list stream. It forwards each MovieDealList to
 * SeatOrderPayPresenter.showDealList along with the presenter captured at creation.
 */
public final class DealListAction implements rx.functions.Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and never reassigned, so every emission goes to the same
     * presenter.
     */
    private final SeatOrderPayPresenter presenter;

    public DealListAction(SeatOrderPayPresenter payPresenter) {
        this.presenter = payPresenter;
    }

    public static rx.functions.Action1 create(SeatOrderPayPresenter payPresenter) {
        // If a PatchProxy patch covers this factory, the patched result is returned in place of a
        // new DealListAction.
        if (PatchProxy.isSupport(new Object[]{payPresenter}, null, changeQuickRedirect, true, "d4ee897c7650c3e5130ecfc9c2856483", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{payPresenter}, null, changeQuickRedirect, true, "d4ee897c7650c3e5130ecfc9c2856483", new Class[]{SeatOrderPayPresenter.class}, rx.functions.Action1.class);
        }
        return new DealListAction(payPresenter);
    }

    @Override
    public void call(Object obj) {
        // A patched call replaces the forwarding entirely and returns without reaching
        // showDealList.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "1fca6ffaf6ec9248e6a0c1b02d9f7c7e", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "1fca6ffaf6ec9248e6a0c1b02d9f7c7e", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Anything other than a MovieDealList fails the cast with ClassCastException, while a null
        // element passes the cast and reaches showDealList as null.
        SeatOrderPayPresenter.showDealList(this.presenter, (MovieDealList) obj);
    }
}
