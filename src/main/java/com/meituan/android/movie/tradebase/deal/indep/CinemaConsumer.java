/*
 * Lets an Rx stream of MovieCinema values open each cinema on a fixed DealDetailPage by calling
 * its static openCinema helper with that page and the value. Before forwarding, call asks
 * PatchProxy.isSupport whether its signature is redirected. When that returns true, accessDispatch
 * runs in place of the forwarding and the value never reaches openCinema.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Action bound to one DealDetailPage that hands each emitted MovieCinema to openCinema;
 * constructing through create lets a registered patch substitute the instance.
 */
public final class CinemaConsumer implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Page passed as the first argument to openCinema on every call; it is set once in the
     * constructor and is final.
     */
    private final DealDetailPage target;

    public CinemaConsumer(DealDetailPage dealDetailPage) {
        this.target = dealDetailPage;
    }

    public static rx.functions.Action1 create(DealDetailPage dealDetailPage) {
        return PatchProxy.isSupport(new Object[]{dealDetailPage}, null, changeRedirect, true, "ac7fb706f79f92dd694f966d31e35a12", 4611686018427387904L, new Class[]{DealDetailPage.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{dealDetailPage}, null, changeRedirect, true, "ac7fb706f79f92dd694f966d31e35a12", new Class[]{DealDetailPage.class}, rx.functions.Action1.class) : new CinemaConsumer(dealDetailPage);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeRedirect, false, "843a3fdbecfde0e4d7be369caf237691", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeRedirect, false, "843a3fdbecfde0e4d7be369caf237691", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The unchecked cast throws ClassCastException if the stream emits anything other than
            // a MovieCinema; a null value passes the cast and reaches openCinema as null.
            DealDetailPage.openCinema(this.target, (MovieCinema) obj);
        }
    }
}
