/*
 * Maps each MovieDeal flowing through an Rx chain to whatever DealDetailPage.mapDealToState
 * returns for the page captured at construction. create builds the function and call performs the
 * mapping. Each first checks PatchProxy.isSupport, so accessDispatch's result can take the place
 * of the normal one.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Adapts DealDetailPage.mapDealToState to the rx.functions.Func1 interface so the view's state
 * mapping can be passed into an Rx chain; each instance is bound to one view for its lifetime.
 */
public final class DealTransformer implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeRedirect;
    private final DealDetailPage target;

    public DealTransformer(DealDetailPage dealDetailPage) {
        this.target = dealDetailPage;
    }

    public static rx.functions.Func1 create(DealDetailPage dealDetailPage) {
        return PatchProxy.isSupport(new Object[]{dealDetailPage}, null, changeRedirect, true, "3455d8872cd9e5f31b207d169c229494", 4611686018427387904L, new Class[]{DealDetailPage.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{dealDetailPage}, null, changeRedirect, true, "3455d8872cd9e5f31b207d169c229494", new Class[]{DealDetailPage.class}, rx.functions.Func1.class) : new DealTransformer(dealDetailPage);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // Returns Object because the Func1 is raw, so the mapped value is never cast, but the
        // input must be a MovieDeal or the cast throws ClassCastException. Example: a MovieDeal in
        // yields exactly the object mapDealToState returns.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeRedirect, false, "00e4bcd0720a091163ce7e1626a20b71", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, changeRedirect, false, "00e4bcd0720a091163ce7e1626a20b71", new Class[]{Object.class}, Object.class) : DealDetailPage.mapDealToState(this.target, (MovieDeal) obj);
    }
}
