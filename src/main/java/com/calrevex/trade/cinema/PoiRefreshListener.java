/*
 * Adapts MoviePoiCinemaActivity.reloadShowsFor to SwipeRefreshLayout.OnRefreshListener, so each
 * onRefresh from the layout calls that static method with the activity bound by the factory.
 */
package com.calrevex.trade.cinema;

import android.support.v4.widget.SwipeRefreshLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PoiRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	public static ChangeQuickRedirect redirectFlag;
	
    private final MoviePoiCinemaActivity activity;

    public PoiRefreshListener(MoviePoiCinemaActivity activity) {
        this.activity = activity;
    }

    public static SwipeRefreshLayout.OnRefreshListener createPoiRefreshListener(MoviePoiCinemaActivity activity){
        // A Robust patch on redirectFlag covering this factory supplies the listener in place of a
        // new PoiRefreshListener.
        if (PatchProxy.isSupport(new Object[]{activity}, null, redirectFlag, true, "ed5cbf9989b9d3d81f1c39cdf6fc41d4", 4611686018427387904L, new Class[]{MoviePoiCinemaActivity.class},
                SwipeRefreshLayout.OnRefreshListener.class)) {
            return (SwipeRefreshLayout.OnRefreshListener) PatchProxy.accessDispatch(new Object[]{activity}, null, redirectFlag, true, "ed5cbf9989b9d3d81f1c39cdf6fc41d4", new Class[]{MoviePoiCinemaActivity.class},
                    SwipeRefreshLayout.OnRefreshListener.class);
        }
        return new PoiRefreshListener(activity);
    }

    @Override
    public void onRefresh() {
        // onRefresh takes no arguments, so PatchProxy receives an empty Object array and an empty
        // Class array to describe its signature.
        if (PatchProxy.isSupport(new Object[0], this, redirectFlag, false, "09fd6c1192a4ae1ee0f4389cc69ce16a", 4611686018427387904L, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectFlag, false, "09fd6c1192a4ae1ee0f4389cc69ce16a", new Class[0],
                    Void.TYPE);
            return;
        }
        // Nothing is read from the refresh event; the bound activity is the only input.
        MoviePoiCinemaActivity.reloadShowsFor(this.activity);
    }
}
