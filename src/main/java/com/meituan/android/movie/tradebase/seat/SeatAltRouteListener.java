/*
 * Adapts a SeatSelectFragment to the RouteNavigator callback: the route action id, together with
 * the fragment captured at construction, goes to the static SeatSelectFragment.onRefreshSignal.
 * The factory and navigate each start with a PatchProxy check. When that check matches, the call
 * is sent to accessDispatch and the method's own body is skipped.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.route.RouteNavigator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Second route callback; it differs from SeatRouteListener only in calling onRefreshSignal (the login callback's handler).
 */
public final class SeatAltRouteListener implements RouteNavigator {

    /**
     * Static and shared by every instance of this class. It is passed into each PatchProxy check
     * below, for both the static factory and the instance method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SeatSelectFragment presenter;

    public SeatAltRouteListener(SeatSelectFragment presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns the PatchProxy-dispatched result when the check matches. Otherwise it builds a new
     * listener on every call, with no caching. The presenter is stored without a null check.
     */
    public static RouteNavigator create(SeatSelectFragment presenter) {
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "441397305ef752ba98a08673e7701340", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, RouteNavigator.class) ? (RouteNavigator)PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "441397305ef752ba98a08673e7701340", new Class[]{SeatSelectFragment.class}, RouteNavigator.class) : new SeatAltRouteListener(presenter);
    }

    @Override
    public void navigate(int actionId) {

        // When this check matches, the replacement receives the action id. The early return then
        // stops onRefreshSignal from also running for the same navigation.
        if (PatchProxy.isSupport(new Object[]{actionId}, this, changeQuickRedirect, false, "84a48891f5ed3c5b838b9dcc79c0fd1f", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{actionId}, this, changeQuickRedirect, false, "84a48891f5ed3c5b838b9dcc79c0fd1f", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // The action id is passed through unchecked, so any range rules belong to onRefreshSignal.
        SeatSelectFragment.onRefreshSignal(this.presenter, actionId);
    }
}
