/*
 * Implements RouteNavigator by forwarding each navigate call's int, together with the
 * MoviePoiCinemaActivity bound by the factory, to MoviePoiCinemaActivity.onPageSelectedFor.
 */
package com.calrevex.trade.cinema;

import com.meituan.android.movie.tradebase.route.RouteNavigator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PoiRouteListener implements RouteNavigator {
	public static ChangeQuickRedirect redirectFlag;
	
    private final MoviePoiCinemaActivity activity;

    public PoiRouteListener(MoviePoiCinemaActivity activity) {
        this.activity = activity;
    }

    public static RouteNavigator createPoiRouteListener(MoviePoiCinemaActivity activity) {
        // If a Robust patch registered on redirectFlag covers this factory, its RouteNavigator is
        // returned instead.
        if (PatchProxy.isSupport(new Object[]{activity}, null, redirectFlag, true, "529ba3c7b8d9c1d9cd2a6e3b294b2a05", 4611686018427387904L, new Class[]{MoviePoiCinemaActivity.class},
                RouteNavigator.class)) {
            return (RouteNavigator) PatchProxy.accessDispatch(new Object[]{activity}, null, redirectFlag, true, "529ba3c7b8d9c1d9cd2a6e3b294b2a05", new Class[]{MoviePoiCinemaActivity.class},
                    RouteNavigator.class);
        }
        return new PoiRouteListener(activity);
    }

    @Override
    public void navigate(int i) {
        // The int is boxed into an Integer for PatchProxy's Object array, with Integer.TYPE
        // recording the primitive parameter type.
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, redirectFlag, false, "f7a30eccd3ded4f60463e2a1b87fd135", 4611686018427387904L, new Class[]{Integer.TYPE},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, redirectFlag, false, "f7a30eccd3ded4f60463e2a1b87fd135", new Class[]{Integer.TYPE},
                    Void.TYPE);
            return;
        }
        // The int is passed on unchanged; no range check is made here, so any value, negative
        // included, reaches the activity.
        MoviePoiCinemaActivity.onPageSelectedFor(this.activity, i);
    }
}
