/*
 * Forwards each DealLoadParams value from an Rx stream to DealDetailPage.resetLoadingState on a
 * single page. As in the sibling adapters, create and call both consult PatchProxy.isSupport
 * before doing their own work, so accessDispatch may supply a different instance or behaviour.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Action bound to one DealDetailPage that forwards each emitted DealLoadParams to
 * resetLoadingState; the target is fixed at construction and never reassigned.
 */
public final class DealRefreshAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeRedirect;
    private final DealDetailPage target;

    public DealRefreshAction(DealDetailPage dealDetailPage) {
        this.target = dealDetailPage;
    }

    public static rx.functions.Action1 create(DealDetailPage dealDetailPage) {
        // Returns a fresh DealRefreshAction on each call when no redirect applies; instances are
        // not shared or cached here.
        return PatchProxy.isSupport(new Object[]{dealDetailPage}, null, changeRedirect, true, "fec5710b6d78a49f1505fbc3c75a8dda", 4611686018427387904L, new Class[]{DealDetailPage.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{dealDetailPage}, null, changeRedirect, true, "fec5710b6d78a49f1505fbc3c75a8dda", new Class[]{DealDetailPage.class}, rx.functions.Action1.class) : new DealRefreshAction(dealDetailPage);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeRedirect, false, "7dbb5b365a7a6bcd9f4e0b6d3ea017de", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeRedirect, false, "7dbb5b365a7a6bcd9f4e0b6d3ea017de", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Values of any type other than DealLoadParams fail the cast with ClassCastException;
            // resetLoadingState receives the page first, then the params.
            DealDetailPage.resetLoadingState(this.target, (DealDetailPresenter.DealLoadParams) obj);
        }
    }
}
