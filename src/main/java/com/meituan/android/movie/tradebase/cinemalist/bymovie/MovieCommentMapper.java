/*
 * Adapts a Movie into an RxJava Func1 that maps each emitted MovieShareService.MovieComment to
 * whatever CinemaListByMoviePresenter.mergeMovieComment returns for that movie and comment. It
 * captures the movie the same way MovieCommentConsumer does, but it produces a value for the
 * stream instead of acting on it.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo.MovieShareService;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class MovieCommentMapper implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Movie movie;

    public MovieCommentMapper(Movie movie) {
        this.movie = movie;
    }

    public static Func1 create(Movie movie) {
        return PatchProxy.isSupport(new Object[]{movie}, null, changeQuickRedirect, true, "9726d6f1f9767432ed6bcbf8cc15ffb6", 4611686018427387904L, new Class[]{Movie.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{movie}, null, changeQuickRedirect, true, "9726d6f1f9767432ed6bcbf8cc15ffb6", new Class[]{Movie.class}, Func1.class) : new MovieCommentMapper(movie);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // When PatchProxy.isSupport is false, the item is cast to MovieComment, so any other
        // element type fails with ClassCastException inside the stream.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "786d60abe33b51ac42e0082407a3f377", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "786d60abe33b51ac42e0082407a3f377", new Class[]{Object.class}, Object.class) : CinemaListByMoviePresenter.mergeMovieComment(this.movie, (MovieShareService.MovieComment) obj);
    }
}
