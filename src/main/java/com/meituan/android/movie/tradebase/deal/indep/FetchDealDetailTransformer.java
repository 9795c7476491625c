/*
 * Supplies the flatMap function of DealDetailPresenter.refreshDealDetail: each DealLoadParams
 * becomes the Observable from fetchDealDetail, which requests the deal detail from
 * MovieDealService with useCache set to true. create and call both defer to
 * PatchProxy.accessDispatch when PatchProxy.isSupport returns true.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FetchDealDetailTransformer implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeRedirect;
    private final DealDetailPresenter target;

    public FetchDealDetailTransformer(DealDetailPresenter dealDetailPresenter) {
        this.target = dealDetailPresenter;
    }

    public static rx.functions.Func1 create(DealDetailPresenter dealDetailPresenter) {
        return PatchProxy.isSupport(new Object[]{dealDetailPresenter}, null, changeRedirect, true, "81e2b6fcc4acd66eaf0509086e34568f", 4611686018427387904L, new Class[]{DealDetailPresenter.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{dealDetailPresenter}, null, changeRedirect, true, "81e2b6fcc4acd66eaf0509086e34568f", new Class[]{DealDetailPresenter.class}, rx.functions.Func1.class) : new FetchDealDetailTransformer(dealDetailPresenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // The result must be an Observable, since refreshDealDetail passes this function to
        // flatMap; the cast fails with ClassCastException for anything other than a
        // DealLoadParams.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeRedirect, false, "a577b35abf8be23735a6ae892c144799", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, changeRedirect, false, "a577b35abf8be23735a6ae892c144799", new Class[]{Object.class}, Object.class) : DealDetailPresenter.fetchDealDetail(this.target, (DealDetailPresenter.DealLoadParams) obj);
    }
}
