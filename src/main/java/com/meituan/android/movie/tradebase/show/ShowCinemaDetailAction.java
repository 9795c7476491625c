/*
 * Packs a presenter and a cinema into an Rx Action0, so that a later call with no arguments hands
 * both to the static MovieShowPresenter.openFanMeeting. The create factory returns the
 * PatchProxy-dispatched Action0 when the hook supports it, and a fresh instance otherwise.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action0;

public final class ShowCinemaDetailAction implements Action0 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both fields are fixed at construction, so every call passes the same presenter and cinema.
     */
    private final MovieShowPresenter presenter;
    private final MovieCinema cinema;

    public ShowCinemaDetailAction(MovieShowPresenter presenter, MovieCinema cinema) {
        this.presenter = presenter;
        this.cinema = cinema;
    }

    public static Action0 create(MovieShowPresenter presenter, MovieCinema cinema) {
        return PatchProxy.isSupport(new Object[]{presenter, cinema}, null, changeQuickRedirect, true, "d5860b1cbc927129896d13ed53d3473d", 4611686018427387904L, new Class[]{MovieShowPresenter.class, MovieCinema.class}, Action0.class) ? (Action0) PatchProxy.accessDispatch(new Object[]{presenter, cinema}, null, changeQuickRedirect, true, "d5860b1cbc927129896d13ed53d3473d", new Class[]{MovieShowPresenter.class, MovieCinema.class}, Action0.class) : new ShowCinemaDetailAction(presenter, cinema);
    }

    @Override
    public void call() {
        // If the hook supports this call, only the dispatched code runs and openFanMeeting is not
        // reached from here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "80667a3de2acf26df258c04e0e3f1e07", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "80667a3de2acf26df258c04e0e3f1e07", new Class[0], void.class);
        } else {
            MovieShowPresenter.openFanMeeting(presenter, cinema);
        }
    }
}
