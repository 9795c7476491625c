/*
 * Maps each tap on a DealItemView's image to the deal that view currently holds, as the map step
 * of clickEvents. The owner is captured once, but the deal is read at tap time, so a later setData
 * is reflected without rebuilding the stream.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class DealExtractor implements Func1 {
    public static ChangeQuickRedirect quickRedirect;
    private final DealItemView owner;

    public DealExtractor(DealItemView owner) {
        this.owner = owner;
    }

    public static Func1 create(DealItemView owner) {
        // Returns a fresh mapper on each call unless a PatchProxy redirect supplies one.
        return PatchProxy.isSupport(new Object[]{owner}, null, quickRedirect, true, "98f0e5d64638d9597aecac4db28ef4af", 4611686018427387904L, new Class[]{DealItemView.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{owner}, null, quickRedirect, true, "98f0e5d64638d9597aecac4db28ef4af", new Class[]{DealItemView.class}, Func1.class) : new DealExtractor(owner);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // The incoming click item is cast to Void and ignored; the result is null when the view
        // has no deal, and DealPresenceFilter drops that downstream.
        return PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "a3ed76235bf006f50d1ce362696a47d9", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "a3ed76235bf006f50d1ce362696a47d9", new Class[]{Object.class}, Object.class) : DealItemView.extractDeal(this.owner, (Void) obj);
    }
}
