/*
 * Rx function that passes each emitted Movie, with the captured presenter, to
 * CinemaListByMoviePresenter.loadMovieWithComment and returns that method's result. The caller
 * therefore receives whatever loadMovieWithComment yields rather than the Movie itself. Both
 * create and call are open to replacement through PatchProxy.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class MovieLoadFunc implements Func1 {
    public static ChangeQuickRedirect quickRedirect;
    private final CinemaListByMoviePresenter presenter;

    public MovieLoadFunc(CinemaListByMoviePresenter cinemaListByMoviePresenter) {
        this.presenter = cinemaListByMoviePresenter;
    }

    public static Func1 create(CinemaListByMoviePresenter cinemaListByMoviePresenter) {
        return PatchProxy.isSupport(new Object[]{cinemaListByMoviePresenter}, null, quickRedirect, true, "7aa2a96eaffcc994eae96c1b316c8669", 4611686018427387904L, new Class[]{CinemaListByMoviePresenter.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{cinemaListByMoviePresenter}, null, quickRedirect, true, "7aa2a96eaffcc994eae96c1b316c8669", new Class[]{CinemaListByMoviePresenter.class}, Func1.class) : new MovieLoadFunc(cinemaListByMoviePresenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // A non-Movie item throws ClassCastException, and null is passed on as null.
        return PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "50b7440afa93fe3ccfa396a44fd72181", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "50b7440afa93fe3ccfa396a44fd72181", new Class[]{Object.class}, Object.class) : CinemaListByMoviePresenter.loadMovieWithComment(this.presenter, (Movie) obj);
    }
}
