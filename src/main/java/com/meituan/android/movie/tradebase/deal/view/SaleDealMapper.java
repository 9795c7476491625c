/*
 * Maps each tap on a SaleNumItemView's buy button to the row's current deal, as the map step of
 * observeData. It reads the same data field as SaleDealExtractor but goes through extractBuyDeal,
 * keeping the buy-button path apart from the row-tap path.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class SaleDealMapper implements Func1 {
    public static ChangeQuickRedirect quickRedirect;
    private final SaleNumItemView owner;

    public SaleDealMapper(SaleNumItemView owner) {
        this.owner = owner;
    }

    public static Func1 create(SaleNumItemView owner) {
        // Unless redirected, returns a new mapper for each stream built.
        return PatchProxy.isSupport(new Object[]{owner}, null, quickRedirect, true, "7162d6ef9745ea9acbbf94c99ebf3f72", 4611686018427387904L, new Class[]{SaleNumItemView.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{owner}, null, quickRedirect, true, "7162d6ef9745ea9acbbf94c99ebf3f72", new Class[]{SaleNumItemView.class}, Func1.class) : new SaleDealMapper(owner);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // Reads the deal at tap time; a row whose deal was cleared yields null, which the presence
        // filter drops.
        return PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "db955b1645a8b6c9150da0fa7d5dd515", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "db955b1645a8b6c9150da0fa7d5dd515", new Class[]{Object.class}, Object.class) : SaleNumItemView.extractBuyDeal(this.owner, (Void) obj);
    }
}
