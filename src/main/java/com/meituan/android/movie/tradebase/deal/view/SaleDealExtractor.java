/*
 * Maps each tap on a whole SaleNumItemView row to the deal the row holds, serving as the map step
 * of observeCinemaSelection. The owner is captured once and its data is read on every tap, so
 * rebinding the row needs no new stream.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class SaleDealExtractor implements Func1 {
    public static ChangeQuickRedirect quickRedirect;
    private final SaleNumItemView owner;

    public SaleDealExtractor(SaleNumItemView owner) {
        this.owner = owner;
    }

    public static Func1 create(SaleNumItemView owner) {
        // Unless redirected, returns a new mapper bound to the given row.
        return PatchProxy.isSupport(new Object[]{owner}, null, quickRedirect, true, "8d1a3ed8f31d0872bf5a7c2e30835a69", 4611686018427387904L, new Class[]{SaleNumItemView.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{owner}, null, quickRedirect, true, "8d1a3ed8f31d0872bf5a7c2e30835a69", new Class[]{SaleNumItemView.class}, Func1.class) : new SaleDealExtractor(owner);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // The click item is ignored; a null result, from a row with no deal, is dropped by
        // SaleDealPresenceFilter.
        return PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "3fd32cdc55d67604f0fdc46b56e6f5d3", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "3fd32cdc55d67604f0fdc46b56e6f5d3", new Class[]{Object.class}, Object.class) : SaleNumItemView.extractDealFromSale(this.owner, (Void) obj);
    }
}
