/*
 * Routes DealLoadParams emitted by an Rx stream to DealDetailPage.onBuyClick, together with the
 * page held in target. The static create factory and the call method share one shape. Each asks
 * PatchProxy.isSupport with its own signature and uses accessDispatch when it returns true;
 * otherwise it runs the plain body.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Wraps DealDetailPage.onBuyClick as an rx.functions.Action1 action bound to one view; despite the
 * class name, emitted values go to the buy-click handler.
 */
public final class DealLoadAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Page that receives every buy click; because it is final, one action always targets the same
     * page.
     */
    private final DealDetailPage target;

    public DealLoadAction(DealDetailPage dealDetailPage) {
        this.target = dealDetailPage;
    }

    public static rx.functions.Action1 create(DealDetailPage dealDetailPage) {
        return PatchProxy.isSupport(new Object[]{dealDetailPage}, null, changeRedirect, true, "2d692a71df4eee5b160f6e2f2e08622b", 4611686018427387904L, new Class[]{DealDetailPage.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{dealDetailPage}, null, changeRedirect, true, "2d692a71df4eee5b160f6e2f2e08622b", new Class[]{DealDetailPage.class}, rx.functions.Action1.class) : new DealLoadAction(dealDetailPage);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeRedirect, false, "21674d99755a1ccf14d42a538607b5d1", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeRedirect, false, "21674d99755a1ccf14d42a538607b5d1", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast requires DealDetailPresenter.DealLoadParams; any other type throws
            // ClassCastException before onBuyClick runs.
            DealDetailPage.onBuyClick(this.target, (DealDetailPresenter.DealLoadParams) obj);
        }
    }
}
