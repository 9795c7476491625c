/*
 * Rx function that maps a Throwable to the result of CinemaListByMoviePresenter.fallbackMovie for
 * a Movie fixed at creation, so every error it sees is paired with that same movie. No presenter
 * instance is involved, because fallbackMovie is called statically.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class MovieErrorFunc implements Func1 {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The Movie handed to fallbackMovie on every call. The reference is kept as given, so later
     * changes to that object are seen.
     */
    private final Movie movie;

    public MovieErrorFunc(Movie movie) {
        this.movie = movie;
    }

    public static Func1 create(Movie movie) {
        return PatchProxy.isSupport(new Object[]{movie}, null, quickRedirect, true, "a953cdd139442eb91a62be7c7d0e7ba3", 4611686018427387904L, new Class[]{Movie.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{movie}, null, quickRedirect, true, "a953cdd139442eb91a62be7c7d0e7ba3", new Class[]{Movie.class}, Func1.class) : new MovieErrorFunc(movie);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // A non-Throwable item throws ClassCastException.
        return PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "0ee699d1fe70c918fdda0fcca4cf29e0", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "0ee699d1fe70c918fdda0fcca4cf29e0", new Class[]{Object.class}, Object.class) : CinemaListByMoviePresenter.fallbackMovie(this.movie, (Throwable) obj);
    }
}
