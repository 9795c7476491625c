/*
 * Subscriber for the view's payComplete stream, bound in DealDetailPresenter.bindLoadEvents: each
 * emitted DealLoadParams starts a load through DealDetailPresenter.loadDealDetail on the captured
 * presenter. Both create and call take the PatchProxy.accessDispatch branch when
 * PatchProxy.isSupport returns true.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoadDealDetailAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Presenter whose loadDealDetail runs for every value; it stays fixed for the action's
     * lifetime.
     */
    private final DealDetailPresenter target;

    public LoadDealDetailAction(DealDetailPresenter dealDetailPresenter) {
        this.target = dealDetailPresenter;
    }

    public static rx.functions.Action1 create(DealDetailPresenter dealDetailPresenter) {
        return PatchProxy.isSupport(new Object[]{dealDetailPresenter}, null, changeRedirect, true, "74deef8f7ff65d397d018ca8dc917ab1", 4611686018427387904L, new Class[]{DealDetailPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{dealDetailPresenter}, null, changeRedirect, true, "74deef8f7ff65d397d018ca8dc917ab1", new Class[]{DealDetailPresenter.class}, rx.functions.Action1.class) : new LoadDealDetailAction(dealDetailPresenter);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeRedirect, false, "f12e57aeb05f18a7ee5c22d1a22ead55", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeRedirect, false, "f12e57aeb05f18a7ee5c22d1a22ead55", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Each call builds a separate Rx chain inside loadDealDetail, so repeated emissions
            // each start their own load.
            DealDetailPresenter.loadDealDetail(this.target, (DealDetailPresenter.DealLoadParams) obj);
        }
    }
}
