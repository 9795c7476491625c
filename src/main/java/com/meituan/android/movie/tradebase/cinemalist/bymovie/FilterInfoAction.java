/*
 * Delivers each MovieCinemaFilterInfo emitted to this Action1 to
 * CinemaListByMoviePresenter.showFilterInfo, paired with the presenter captured by create. It
 * follows the same shape as the other presenter actions in this package: a static factory, a
 * single final field, and a call that defers to PatchProxy before forwarding.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import com.meituan.android.movie.tradebase.cinema.MovieCinemaFilterInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FilterInfoAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect redirectSlot;
    private final CinemaListByMoviePresenter presenter;

    public FilterInfoAction(final CinemaListByMoviePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Only create lets PatchProxy supply the returned Action1; the public constructor builds a new
     * FilterInfoAction every time.
     */
    public static rx.functions.Action1 create(final CinemaListByMoviePresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, redirectSlot, true, "50f9f243d3186ee5eb04efb1ac98f307", 4611686018427387904L, new Class[]{CinemaListByMoviePresenter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, redirectSlot, true, "50f9f243d3186ee5eb04efb1ac98f307", new Class[]{CinemaListByMoviePresenter.class}, rx.functions.Action1.class);
        } else {
            return new FilterInfoAction(presenter);
        }
    }

    @Override
    public void call(final Object arg) {
        if (PatchProxy.isSupport(new Object[]{arg}, this, redirectSlot, false, "f361d0e73db10a45ee3e0eb7e0abed84", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{arg}, this, redirectSlot, false, "f361d0e73db10a45ee3e0eb7e0abed84", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value of another type fails here with ClassCastException.
            CinemaListByMoviePresenter.showFilterInfo(presenter, (MovieCinemaFilterInfo) arg);
        }
    }
}
