package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Adapts DealDetailPresenter.resolveDealDetail to an rx mapping function that turns a DealCallback into
 * whatever the presenter returns.
 */
public final class DealResultMapper implements rx.functions.Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final DealDetailPresenter presenter;

    public DealResultMapper(DealDetailPresenter dealDetailPresenter) {
        this.presenter = dealDetailPresenter;
    }

    public static rx.functions.Func1 create(DealDetailPresenter dealDetailPresenter) {
        if (PatchProxy.isSupport(new Object[]{dealDetailPresenter}, null, changeQuickRedirect, true, "f6bbed31294f1dd059c8f9d73dff1e99", 4611686018427387904L, new Class[]{DealDetailPresenter.class}, rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{dealDetailPresenter}, null, changeQuickRedirect, true, "f6bbed31294f1dd059c8f9d73dff1e99", new Class[]{DealDetailPresenter.class}, rx.functions.Func1.class);
        } else {
            return new DealResultMapper(dealDetailPresenter);
        }
    }

    @Override
    public Object call(Object obj) {
        // Without a patch, the input is cast to DealDetailPresenter.DealLoadParams and mapped; with a
        // patch, the patched result is returned unchanged.
        return (!PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "89ffa9c3dd20f24c9873a3cac8a5c3f0", 4611686018427387904L, new Class[]{Object.class}, Object.class)) ? DealDetailPresenter.resolveDealDetail(this.presenter, (DealDetailPresenter.DealLoadParams) obj) : PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "89ffa9c3dd20f24c9873a3cac8a5c3f0", new Class[]{Object.class}, Object.class);
    }
}
