/*
 * Holds a presenter and a cinema and exposes them as an rx Action0 whose call() forwards the pair
 * to MovieShowPresenter.openDealList. The static create, like call(), checks PatchProxy.isSupport
 * and uses the result of accessDispatch instead of the normal body when a patch applies. Both
 * fields are final, so each unpatched call of an instance targets the pair it was built with.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CinemaLAction implements rx.functions.Action0 {
    private final MovieShowPresenter presenter;
    private final MovieCinema cinema;
    /**
     * Shared static hook read by both create and call(); the static factory passes null as the
     * target object to PatchProxy, while call() passes this.
     */
    public static ChangeQuickRedirect patchRedirect;

    public CinemaLAction(MovieShowPresenter presenter, MovieCinema cinema) {
        this.presenter = presenter;
        this.cinema = cinema;
    }

    public static rx.functions.Action0 create(MovieShowPresenter presenter, MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{presenter, cinema}, null, patchRedirect, true, "8c1b3b282d444a39c9c2992233b85570", 4611686018427387904L, new Class[]{MovieShowPresenter.class, MovieCinema.class}, rx.functions.Action0.class)) {
            return (rx.functions.Action0) PatchProxy.accessDispatch(new Object[]{presenter, cinema}, null, patchRedirect, true, "8c1b3b282d444a39c9c2992233b85570", new Class[]{MovieShowPresenter.class, MovieCinema.class}, rx.functions.Action0.class);
        } else {
            return new CinemaLAction(presenter, cinema);
        }
    }

    @Override
    public void call() {
        // A matching patch replaces the handler call entirely, so openDealList is then not
        // reached.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "65b834cf93572c1a253a5b059cf71c8a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "65b834cf93572c1a253a5b059cf71c8a", new Class[0], Void.TYPE);
        } else {
            MovieShowPresenter.openDealList(presenter, cinema);
        }
    }
}
