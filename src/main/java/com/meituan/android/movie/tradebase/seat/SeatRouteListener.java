/*
 * Adapts a SeatSelectFragment to RouteNavigator by forwarding each route action id to the static
 * SeatSelectFragment.onRefreshSignalRequested, with the fragment captured at construction. It is
 * built the same way as SeatAltRouteListener and differs only in that target method. Each method
 * first consults PatchProxy and skips its own body when a replacement matches.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.route.RouteNavigator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Route callback that passes the chosen action id to the presenter's onRefreshSignalRequested handler.
 */
public final class SeatRouteListener implements RouteNavigator {

    /**
     * Static and shared by all instances. It is the redirect handed to both PatchProxy checks in
     * this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor. Every navigate call forwards to this same fragment.
     */
    private final SeatSelectFragment presenter;

    public SeatRouteListener(SeatSelectFragment presenter) {
        this.presenter = presenter;
    }

    public static RouteNavigator create(SeatSelectFragment presenter) {
        // Returns the dispatched result on a match, otherwise a new listener per call with no
        // caching.
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "b86e2211bf9959b33980764092c994d1", 4611686018427387904L, new Class[]{SeatSelectFragment.class}, RouteNavigator.class) ? (RouteNavigator)PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "b86e2211bf9959b33980764092c994d1", new Class[]{SeatSelectFragment.class}, RouteNavigator.class) : new SeatRouteListener(presenter);
    }

    @Override
    public void navigate(int actionId) {

        // The action id is boxed for the check. On a match the replacement handles it and
        // onRefreshSignalRequested is not called.
        if (PatchProxy.isSupport(new Object[]{actionId}, this, changeQuickRedirect, false, "79ddcb3db8177e53db9376aaa689dc6d", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{actionId}, this, changeQuickRedirect, false, "79ddcb3db8177e53db9376aaa689dc6d", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // The action id is passed through unchecked, so any range rules belong to onRefreshSignalRequested.
        SeatSelectFragment.onRefreshSignalRequested(this.presenter, actionId);
    }
}
