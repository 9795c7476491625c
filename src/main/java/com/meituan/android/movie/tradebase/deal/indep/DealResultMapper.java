package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Adapts DealContract.mapDealResult to an rx mapping function that turns a DealCallback into
 * whatever the presenter returns.
 */
public final class DealResultMapper implements rx.functions.Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final DealContract presenter;

    public DealResultMapper(DealContract presenter2) {
        this.presenter = presenter2;
    }

    public static rx.functions.Func1 create(DealContract presenter2) {
        if (PatchProxy.isSupport(new Object[]{presenter2}, null, changeQuickRedirect, true, "f6bbed31294f1dd059c8f9d73dff1e99", 4611686018427387904L, new Class[]{DealContract.class}, rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{presenter2}, null, changeQuickRedirect, true, "f6bbed31294f1dd059c8f9d73dff1e99", new Class[]{DealContract.class}, rx.functions.Func1.class);
        } else {
            return new DealResultMapper(presenter2);
        }
    }

    @Override
    public Object call(Object obj) {
        // Without a patch, the input is cast to DealContract.DealCallback and mapped; with a
        // patch, the patched result is returned unchanged.
        return (!PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "89ffa9c3dd20f24c9873a3cac8a5c3f0", 4611686018427387904L, new Class[]{Object.class}, Object.class)) ? DealContract.mapDealResult(this.presenter, (DealContract.DealCallback) obj) : PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "89ffa9c3dd20f24c9873a3cac8a5c3f0", new Class[]{Object.class}, Object.class);
    }
}
