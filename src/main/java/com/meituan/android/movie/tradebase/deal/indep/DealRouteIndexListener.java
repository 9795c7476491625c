/*
 * Adapts the presenter to the RouteNavigator interface: each navigate index goes straight to
 * DealOrderActivityPresenter.onErrorDialogButton along with the bound presenter.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.android.movie.tradebase.route.RouteNavigator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DealRouteIndexListener implements RouteNavigator {
    /**
     * Static patch hook consulted at the start of create and navigate.
     */
    public static ChangeQuickRedirect redirect;
    private final DealOrderActivityPresenter owner;

    public DealRouteIndexListener(DealOrderActivityPresenter dealOrderActivityPresenter) {
        this.owner = dealOrderActivityPresenter;
    }

    /**
     * Returns a fresh listener for the presenter, or whatever a registered patch returns instead.
     */
    public static RouteNavigator create(DealOrderActivityPresenter dealOrderActivityPresenter) {
        return PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter}, null, redirect, true, "c06e855feb4d5db654305ce24ecb8d07", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class}, RouteNavigator.class) ? (RouteNavigator) PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter}, null, redirect, true, "c06e855feb4d5db654305ce24ecb8d07", new Class[]{DealOrderActivityPresenter.class}, RouteNavigator.class) : new DealRouteIndexListener(dealOrderActivityPresenter);
    }

    @Override
    public final void navigate(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, redirect, false, "9193c07ef9b96b4870b8a8c3fe6346bd", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, redirect, false, "9193c07ef9b96b4870b8a8c3fe6346bd", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        DealOrderActivityPresenter.onErrorDialogButton(this.owner, i);
    }
}
