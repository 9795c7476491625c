/*
 * Implements RouteNavigator by forwarding each navigate step to
 * DealOrderActivityPresenter.handleStepResult, together with a presenter and a Bundle fixed at
 * creation. The factory and navigate both check PatchProxy first and dispatch to a patch when one
 * is reported.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import android.os.Bundle;

import com.meituan.android.movie.tradebase.route.RouteNavigator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderRouteListener implements RouteNavigator {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the Bundle reference passed in, so every navigate call hands this same instance to the
     * presenter.
     */
    private final Bundle bundle;

    private final DealOrderActivityPresenter owner;

    public OrderRouteListener(DealOrderActivityPresenter owner, Bundle bundle) {
        this.owner = owner;
        this.bundle = bundle;
    }

    public static RouteNavigator create(DealOrderActivityPresenter owner, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{owner, bundle}, null, changeQuickRedirect, true, "a13d58a51f8b2f700e5f2469ee3cf280", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class, Bundle.class}, RouteNavigator.class)) {
            return (RouteNavigator) PatchProxy.accessDispatch(new Object[]{owner, bundle}, null, changeQuickRedirect, true, "a13d58a51f8b2f700e5f2469ee3cf280", new Class[]{DealOrderActivityPresenter.class, Bundle.class}, RouteNavigator.class);
        } else {
            return new OrderRouteListener(owner, bundle);
        }
    }

    @Override
    public void navigate(int i) {
        // The int is boxed into an Integer because the patch check takes an Object array, while
        // Integer.TYPE records the primitive parameter type.
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "96175cb3545b2cf29a2334203820865b", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "96175cb3545b2cf29a2334203820865b", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            DealOrderActivityPresenter.handleStepResult(this.owner, this.bundle, i);
        }
    }
}
