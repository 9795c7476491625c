/*
 * Turns each value an Rx stream emits into a cinema-detail request. call casts the value to
 * MovieCinema and passes it, with the page captured at construction, to the static
 * MovieDealOrderDetailPage.openCinemaDetail. Both create and call first ask PatchProxy whether a
 * patch handles them, and run their own body only when it does not.
 */
package com.meituan.android.movie.tradebase.dealorder.indep;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CinemaConsumer implements rx.functions.Action1 {


    public static ChangeQuickRedirect patchRedirect;

    /**
     * Fixed at construction and passed as the first argument on every call, so one instance serves
     * one page.
     */
    private final MovieDealOrderDetailPage presenter;

    public static rx.functions.Action1 create(MovieDealOrderDetailPage movieDealOrderDetailPage) {
        if (PatchProxy.isSupport(new Object[]{movieDealOrderDetailPage}, null, patchRedirect, true, "61b1f0471f8dc4a4b74e1cdfaab33b31", 4611686018427387904L, new Class[]{MovieDealOrderDetailPage.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{movieDealOrderDetailPage}, null, patchRedirect, true, "61b1f0471f8dc4a4b74e1cdfaab33b31", new Class[]{MovieDealOrderDetailPage.class}, rx.functions.Action1.class);
        }
        return new CinemaConsumer(movieDealOrderDetailPage);
    }


    public CinemaConsumer(MovieDealOrderDetailPage movieDealOrderDetailPage) {
        this.presenter = movieDealOrderDetailPage;
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "02525e67d22935c526ea332422e03500", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "02525e67d22935c526ea332422e03500", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value that is not a MovieCinema throws ClassCastException here before the page is
            // reached.
            MovieDealOrderDetailPage.openCinemaDetail(this.presenter, (MovieCinema) obj);
        }
    }

}
