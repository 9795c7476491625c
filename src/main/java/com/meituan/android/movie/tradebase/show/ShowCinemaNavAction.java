/*
 * Binds a presenter and a cinema into an Rx Action0; calling it later forwards that pair to the
 * static MovieShowPresenter.openHallReservation. The create factory returns the
 * PatchProxy-dispatched Action0 when the hook supports it, and otherwise a new instance over the
 * given arguments.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action0;

public final class ShowCinemaNavAction implements Action0 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored by reference at construction and never changed by the action, so repeated calls reuse
     * the same pair.
     */
    private final MovieShowPresenter presenter;
    private final MovieCinema cinema;

    public ShowCinemaNavAction(MovieShowPresenter presenter, MovieCinema cinema) {
        this.presenter = presenter;
        this.cinema = cinema;
    }

    public static Action0 create(MovieShowPresenter presenter, MovieCinema cinema) {
        return PatchProxy.isSupport(new Object[]{presenter, cinema}, null, changeQuickRedirect, true, "5b6468fa5687cae0b72bbfbcddaa2029", 4611686018427387904L, new Class[]{MovieShowPresenter.class, MovieCinema.class}, Action0.class) ? (Action0) PatchProxy.accessDispatch(new Object[]{presenter, cinema}, null, changeQuickRedirect, true, "5b6468fa5687cae0b72bbfbcddaa2029", new Class[]{MovieShowPresenter.class, MovieCinema.class}, Action0.class) : new ShowCinemaNavAction(presenter, cinema);
    }

    @Override
    public void call() {
        // When the hook supports call, the dispatched code replaces the forward to
        // openHallReservation entirely.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "85d5ef2976b54307f4d2e13345d5af8d", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "85d5ef2976b54307f4d2e13345d5af8d", new Class[0], void.class);
        } else {
            // Calls openHallReservation with the cinema held since this action was created.
            MovieShowPresenter.openHallReservation(presenter, cinema);
        }
    }
}
