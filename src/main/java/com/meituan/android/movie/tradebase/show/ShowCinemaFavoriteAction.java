/*
 * Turns a presenter and a cinema into an Rx Action0 whose call forwards both to the static
 * MovieShowPresenter.openCouponCenter, unless PatchProxy takes the call over. Instances come from
 * create, which falls back to the constructor unless the hook supplies its own Action0.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action0;

public final class ShowCinemaFavoriteAction implements Action0 {

    /**
     * Static hook that every PatchProxy.isSupport check in this class reads; while it does not
     * support a call, the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieShowPresenter presenter;
    private final MovieCinema cinema;

    public ShowCinemaFavoriteAction(MovieShowPresenter presenter, MovieCinema cinema) {
        this.presenter = presenter;
        this.cinema = cinema;
    }

    public static Action0 create(MovieShowPresenter presenter, MovieCinema cinema) {
        return PatchProxy.isSupport(new Object[]{presenter, cinema}, null, changeQuickRedirect, true, "c95ca32d6db03d9fd04891991aa18b05", 4611686018427387904L, new Class[]{MovieShowPresenter.class, MovieCinema.class}, Action0.class) ? (Action0) PatchProxy.accessDispatch(new Object[]{presenter, cinema}, null, changeQuickRedirect, true, "c95ca32d6db03d9fd04891991aa18b05", new Class[]{MovieShowPresenter.class, MovieCinema.class}, Action0.class) : new ShowCinemaFavoriteAction(presenter, cinema);
    }

    @Override
    public void call() {
        // A supported call is dispatched and returns without touching the presenter or the cinema.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8f55e59cdbf4c9595b2f8834a97b8afb", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8f55e59cdbf4c9595b2f8834a97b8afb", new Class[0], void.class);
        } else {
            // Calls openCouponCenter with the cinema held since this action was created.
            MovieShowPresenter.openCouponCenter(presenter, cinema);
        }
    }
}
