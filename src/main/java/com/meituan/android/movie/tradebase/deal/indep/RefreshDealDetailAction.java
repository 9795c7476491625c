/*
 * Handles values of the view's observeResult stream, as subscribed in
 * DealDetailPresenter.bindRefreshEvents, by calling DealDetailPresenter.refreshDealDetail on the
 * captured presenter. That path flatMaps through FetchDealDetailTransformer, so every refresh
 * requests the detail with useCache true. create and call each defer to PatchProxy.accessDispatch
 * when PatchProxy.isSupport returns true.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RefreshDealDetailAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeRedirect;
    private final DealDetailPresenter target;

    public RefreshDealDetailAction(DealDetailPresenter dealDetailPresenter) {
        this.target = dealDetailPresenter;
    }

    public static rx.functions.Action1 create(DealDetailPresenter dealDetailPresenter) {
        return PatchProxy.isSupport(new Object[]{dealDetailPresenter}, null, changeRedirect, true, "8004eb3b446b34ef44ebf323ca608b8e", 4611686018427387904L, new Class[]{DealDetailPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{dealDetailPresenter}, null, changeRedirect, true, "8004eb3b446b34ef44ebf323ca608b8e", new Class[]{DealDetailPresenter.class}, rx.functions.Action1.class) : new RefreshDealDetailAction(dealDetailPresenter);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeRedirect, false, "a097830a061fd61406450ce1ac438a7c", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeRedirect, false, "a097830a061fd61406450ce1ac438a7c", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The emitted value must be a DealLoadParams; any other type throws ClassCastException
            // before a refresh starts.
            DealDetailPresenter.refreshDealDetail(this.target, (DealDetailPresenter.DealLoadParams) obj);
        }
    }
}
