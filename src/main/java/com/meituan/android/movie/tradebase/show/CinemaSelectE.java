/*
 * Connects an RxJava stream of MovieCinema values to the presenter: call casts each value and
 * invokes the static MovieShowPresenter.onHallReservationClick with the presenter held since
 * construction.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CinemaSelectE implements Action1 {
    /**
     * Shared hot-patch hook; PatchProxy reads it before create and call run their own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieShowPresenter presenter;

    public CinemaSelectE(MovieShowPresenter movieShowPresenter) {
        this.presenter = movieShowPresenter;
    }

    public static Action1 create(MovieShowPresenter movieShowPresenter) {
        // Returns a new handler per call when unpatched; the presenter argument is kept as given.
        return PatchProxy.isSupport(new Object[]{movieShowPresenter}, null, changeQuickRedirect, true, "18a4d1aa9fd076ae764fe72d792bc659", 4611686018427387904L, new Class[]{MovieShowPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{movieShowPresenter}, null, changeQuickRedirect, true, "18a4d1aa9fd076ae764fe72d792bc659", new Class[]{MovieShowPresenter.class}, Action1.class) : new CinemaSelectE(movieShowPresenter);
    }

    @Override
    public void call(Object obj) {
        // On a patch hit the method returns right after dispatch, so the forwarding below never
        // runs.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "c5ce2e9a80d65b6d71e9d07fd34d264a", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "c5ce2e9a80d65b6d71e9d07fd34d264a", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        MovieShowPresenter.onHallReservationClick(this.presenter, (MovieCinema) obj);
    }
}
