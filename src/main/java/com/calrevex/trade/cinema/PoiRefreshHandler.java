/*
 * Wraps MoviePoiCinemaActivity.onCinemaLoadedFor as an RxJava Action1 that carries two bound
 * values, the activity and a SwipeRefreshLayout; each emitted MovieCinema is forwarded after them
 * to that static method.
 */
package com.calrevex.trade.cinema;

import android.support.v4.widget.SwipeRefreshLayout;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class PoiRefreshHandler implements Action1 {
	public static ChangeQuickRedirect redirectFlag;
	
    private final MoviePoiCinemaActivity activity;
    /**
     * Held alongside the activity so the loaded-cinema handler receives the same layout on every
     * call.
     */
    private final SwipeRefreshLayout refreshLayout;

    public PoiRefreshHandler(MoviePoiCinemaActivity activity, SwipeRefreshLayout layout){
        this.activity = activity;
        refreshLayout = layout;
    }

    public static Action1 createPoiRefreshHandler(MoviePoiCinemaActivity activity, SwipeRefreshLayout layout) {
        // Both constructor arguments go to PatchProxy in one Object array, matched position by
        // position by the Class array that follows.
        if (PatchProxy.isSupport(new Object[]{activity, layout}, null, redirectFlag, true, "ff99896f336319ec5a8ee036632ee31d", 4611686018427387904L, new Class[]{MoviePoiCinemaActivity.class, SwipeRefreshLayout.class},
                Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity, layout}, null, redirectFlag, true, "ff99896f336319ec5a8ee036632ee31d", new Class[]{MoviePoiCinemaActivity.class, SwipeRefreshLayout.class},
                    Action1.class);
        }
        return new PoiRefreshHandler(activity, layout);
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, redirectFlag, false, "34106dd2a6be0b23f174a5d876d79fe0", 4611686018427387904L, new Class[]{Object.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, redirectFlag, false, "34106dd2a6be0b23f174a5d876d79fe0", new Class[]{Object.class},
                    Void.TYPE);
            return;
        }
        // Arguments go in the order activity, layout, cinema; a non-MovieCinema item throws
        // ClassCastException before the call.
        MoviePoiCinemaActivity.onCinemaLoadedFor(this.activity, this.refreshLayout, (MovieCinema) o);
    }
}
