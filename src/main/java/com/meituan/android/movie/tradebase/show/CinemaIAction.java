/*
 * Binds a presenter and a cinema into an rx Action0 whose call() passes both to
 * MovieShowPresenter.openMemberCardWhenLoggedIn, so the caller decides when that step runs. The
 * create factory and call() each start by asking PatchProxy.isSupport whether a patch covers them.
 * When one does, the result of accessDispatch replaces the normal body. The two fields are final,
 * so the unpatched path of one instance uses the same pair on every call.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CinemaIAction implements rx.functions.Action0 {
    private final MovieShowPresenter presenter;
    private final MovieCinema cinema;
    /**
     * Static, so one value serves every instance; create and call() both hand it to PatchProxy,
     * whose answer picks the patched or the normal path.
     */
    public static ChangeQuickRedirect patchRedirect;

    public CinemaIAction(MovieShowPresenter presenter, MovieCinema cinema) {
        this.presenter = presenter;
        this.cinema = cinema;
    }

    public static rx.functions.Action0 create(MovieShowPresenter presenter, MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{presenter, cinema}, null, patchRedirect, true, "d0fdad395fd1611c3821e2d2223315d2", 4611686018427387904L, new Class[]{MovieShowPresenter.class, MovieCinema.class}, rx.functions.Action0.class)) {
            return (rx.functions.Action0) PatchProxy.accessDispatch(new Object[]{presenter, cinema}, null, patchRedirect, true, "d0fdad395fd1611c3821e2d2223315d2", new Class[]{MovieShowPresenter.class, MovieCinema.class}, rx.functions.Action0.class);
        } else {
            return new CinemaIAction(presenter, cinema);
        }
    }

    @Override
    public void call() {
        // A matching patch replaces the handler call entirely, so openMemberCardWhenLoggedIn is then not
        // reached.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4e6c05786272cd00c3816f7e722ed88b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4e6c05786272cd00c3816f7e722ed88b", new Class[0], Void.TYPE);
        } else {
            MovieShowPresenter.openMemberCardWhenLoggedIn(presenter, cinema);
        }
    }
}
