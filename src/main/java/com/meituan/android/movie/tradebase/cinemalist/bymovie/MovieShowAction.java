/*
 * Rx action that hands each emitted Movie, together with the presenter captured at construction,
 * to CinemaListByMoviePresenter.showMovie. MovieLoadFunc returns a value; this action only
 * consumes the item and returns nothing. Like the other adapters, create and call check PatchProxy
 * first.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class MovieShowAction implements Action1 {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The presenter passed to showMovie on every call. It is set once by the constructor.
     */
    private final CinemaListByMoviePresenter presenter;

    public MovieShowAction(CinemaListByMoviePresenter cinemaListByMoviePresenter) {
        this.presenter = cinemaListByMoviePresenter;
    }

    public static Action1 create(CinemaListByMoviePresenter cinemaListByMoviePresenter) {
        return PatchProxy.isSupport(new Object[]{cinemaListByMoviePresenter}, null, quickRedirect, true, "914f086e7e032aa5782dc809e632fc78", 4611686018427387904L, new Class[]{CinemaListByMoviePresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{cinemaListByMoviePresenter}, null, quickRedirect, true, "914f086e7e032aa5782dc809e632fc78", new Class[]{CinemaListByMoviePresenter.class}, Action1.class) : new MovieShowAction(cinemaListByMoviePresenter);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "39066c7da1329546fc8483268af0b814", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "39066c7da1329546fc8483268af0b814", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A non-Movie item throws ClassCastException here, and null reaches showMovie as null.
            CinemaListByMoviePresenter.showMovie(this.presenter, (Movie) obj);
        }
    }
}
