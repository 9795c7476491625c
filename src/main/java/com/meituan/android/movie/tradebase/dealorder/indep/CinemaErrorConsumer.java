/*
 * Forwards each emitted value to MovieDealOrderDetailPage.callCinema. call casts the value to
 * MovieCinema and passes it along with the page stored by the constructor. create and call each
 * check PatchProxy first, and when a patch is supported they return or run its dispatch instead of
 * their own body.
 */
package com.meituan.android.movie.tradebase.dealorder.indep;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CinemaErrorConsumer implements rx.functions.Action1 {


    public static ChangeQuickRedirect patchRedirect;

    /**
     * Set once in the constructor and handed back to callCinema as its first argument on every
     * call.
     */
    private final MovieDealOrderDetailPage presenter;

    public static rx.functions.Action1 create(MovieDealOrderDetailPage movieDealOrderDetailPage) {
        if (PatchProxy.isSupport(new Object[]{movieDealOrderDetailPage}, null, patchRedirect, true, "0ad73b970f8038853ac73608163a269c", 4611686018427387904L, new Class[]{MovieDealOrderDetailPage.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{movieDealOrderDetailPage}, null, patchRedirect, true, "0ad73b970f8038853ac73608163a269c", new Class[]{MovieDealOrderDetailPage.class}, rx.functions.Action1.class);
        }
        return new CinemaErrorConsumer(movieDealOrderDetailPage);
    }


    public CinemaErrorConsumer(MovieDealOrderDetailPage movieDealOrderDetailPage) {
        this.presenter = movieDealOrderDetailPage;
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "852d8fa99e9902b31dbe44dbf99d36a2", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "852d8fa99e9902b31dbe44dbf99d36a2", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast runs first, so any value other than a MovieCinema ends in
            // ClassCastException before callCinema is invoked.
            MovieDealOrderDetailPage.callCinema(this.presenter, (MovieCinema) obj);
        }
    }

}
