/*
 * Packs a presenter and a cinema into an rx Action0; running it calls
 * MovieShowPresenter.openMemberCard with that pair. This lets the open be deferred or passed to
 * code that only knows Action0. Both create and call() consult PatchProxy first and take the
 * patched result when isSupport returns true. The references are captured at construction and are
 * not changed afterward.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CinemaJAction implements rx.functions.Action0 {
    private final MovieShowPresenter presenter;
    private final MovieCinema cinema;
    public static ChangeQuickRedirect patchRedirect;

    public CinemaJAction(MovieShowPresenter presenter, MovieCinema cinema) {
        this.presenter = presenter;
        this.cinema = cinema;
    }

    /**
     * The return type is the Action0 interface because a patched factory may hand back any Action0
     * rather than a CinemaJAction; otherwise a new instance wraps the given pair.
     */
    public static rx.functions.Action0 create(MovieShowPresenter presenter, MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{presenter, cinema}, null, patchRedirect, true, "a3aaefba9ad7ea978e399151a80eb727", 4611686018427387904L, new Class[]{MovieShowPresenter.class, MovieCinema.class}, rx.functions.Action0.class)) {
            return (rx.functions.Action0) PatchProxy.accessDispatch(new Object[]{presenter, cinema}, null, patchRedirect, true, "a3aaefba9ad7ea978e399151a80eb727", new Class[]{MovieShowPresenter.class, MovieCinema.class}, rx.functions.Action0.class);
        } else {
            return new CinemaJAction(presenter, cinema);
        }
    }

    @Override
    public void call() {
        // A matching patch replaces the handler call entirely, so openMemberCard is then not
        // reached.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8f565e6c7a2e46d0ae4630441a6e746e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8f565e6c7a2e46d0ae4630441a6e746e", new Class[0], Void.TYPE);
        } else {
            MovieShowPresenter.openMemberCard(presenter, cinema);
        }
    }
}
