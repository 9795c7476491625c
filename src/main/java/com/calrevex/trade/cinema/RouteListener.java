/*
 * Implements RouteNavigator for MovieCinemaDetailActivity: each navigate call forwards its int,
 * with the activity bound by the factory, to MovieCinemaDetailActivity.dispatchLoginResult.
 */
package com.calrevex.trade.cinema;

import com.meituan.android.movie.tradebase.route.RouteNavigator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RouteListener implements RouteNavigator {
	public static ChangeQuickRedirect redirectFlag;
    /**
     * Final and set once in the constructor, so every navigate call targets the same activity.
     */
    private final MovieCinemaDetailActivity activity;
    public RouteListener(MovieCinemaDetailActivity activity){
        this.activity = activity;
    }

    public static RouteNavigator createRouteListener(MovieCinemaDetailActivity activity){
        if (PatchProxy.isSupport(new Object[]{activity}, null, redirectFlag, true, "5be0fc01ede9022e9bc1f3c285934622", 4611686018427387904L, new Class[]{MovieCinemaDetailActivity.class},
                RouteNavigator.class)) {
            return (RouteNavigator) PatchProxy.accessDispatch(new Object[]{activity}, null, redirectFlag, true, "5be0fc01ede9022e9bc1f3c285934622", new Class[]{MovieCinemaDetailActivity.class},
                    RouteNavigator.class);
        }
        return new RouteListener(activity);
    }

    @Override
    public void navigate(int i) {
        // A Robust patch for navigate, found via redirectFlag, receives the boxed Integer and the
        // method returns before forwarding.
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, redirectFlag, false, "30c14bcbf74252def8bdc324a3c6b822", 4611686018427387904L, new Class[]{Integer.TYPE},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, redirectFlag, false, "30c14bcbf74252def8bdc324a3c6b822", new Class[]{Integer.TYPE},
                    Void.TYPE);
            return;
        }
        // The int passes through unchecked, so its range is left entirely to dispatchLoginResult.
        MovieCinemaDetailActivity.dispatchLoginResult(this.activity, i);
    }
}
