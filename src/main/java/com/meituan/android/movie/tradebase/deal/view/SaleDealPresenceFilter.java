/*
 * Rx filter predicate that passes only non-null deals and ends both click streams of
 * SaleNumItemView. It keeps no state, so a single instance made in the static initializer is
 * handed to every caller, and each row's streams apply the same check.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class SaleDealPresenceFilter implements Func1 {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Written only by the static initializer.
     */
    private static SaleDealPresenceFilter instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "28943332783c5f4ffd1d8209da47ec78", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "28943332783c5f4ffd1d8209da47ec78", new Class[0], Void.TYPE);
        } else {
            // Built eagerly when the class initializes, so getInstance does no lazy creation or
            // locking.
            instance = new SaleDealPresenceFilter();
        }
    }

    public static Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "2a44ed75a90ec818bf0af1ae3edcc6fa", 4611686018427387904L, new Class[0], Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "2a44ed75a90ec818bf0af1ae3edcc6fa", new Class[0], Func1.class) : instance;
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // Casts the item to MovieDeal and delegates to isSaleDealPresent, returning the Boolean
        // that Rx's filter uses to keep or drop the item.
        return PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "a55720ee04b711edf8ab5275c46b83c8", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "a55720ee04b711edf8ab5275c46b83c8", new Class[]{Object.class}, Object.class) : SaleNumItemView.isSaleDealPresent((MovieDeal) obj);
    }
}
