/*
 * Rx filter predicate that lets a deal through only when it is non-null, used as the last step of
 * DealItemView.clickEvents. It holds no state, so one shared instance, created when the class
 * initializes, serves every view.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class DealPresenceFilter implements Func1 {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set by the static initializer and not reassigned afterward.
     */
    private static DealPresenceFilter instance;

    static {
        // When redirected, the redirect runs in place of creating the instance here.
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "c559c5137656984dc70a2b3cb658f348", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "c559c5137656984dc70a2b3cb658f348", new Class[0], Void.TYPE);
        } else {
            instance = new DealPresenceFilter();
        }
    }

    public static Func1 getInstance() {
        // Hands out the shared instance rather than a new one on each call, unless redirected.
        return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "8576eb2ae5dbb04fe71cff2ec04b090d", 4611686018427387904L, new Class[0], Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "8576eb2ae5dbb04fe71cff2ec04b090d", new Class[0], Func1.class) : instance;
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // Casts the item to MovieDeal, so any other item type throws ClassCastException here; the
        // null rule itself lives in DealItemView.isDealPresent.
        return PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "1eb93cd910b909e30aced7dd055d13cc", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "1eb93cd910b909e30aced7dd055d13cc", new Class[]{Object.class}, Object.class) : DealItemView.isDealPresent((MovieDeal) obj);
    }
}
