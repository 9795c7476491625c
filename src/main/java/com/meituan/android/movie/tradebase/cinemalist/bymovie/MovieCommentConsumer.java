/*
 * Adapts a Movie into an RxJava Action1, so that each emitted comment is applied to that movie
 * through CinemaListByMoviePresenter.applyCommentScore. create builds the instance, and call casts
 * each emitted item to MovieShareService.MovieComment before passing the movie and the comment on.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo.MovieShareService;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class MovieCommentConsumer implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The movie that every comment is applied to. It is set once in the constructor and used by
     * every call.
     */
    private final Movie movie;

    public MovieCommentConsumer(Movie movie) {
        this.movie = movie;
    }

    public static Action1 create(Movie movie) {
        // If PatchProxy.isSupport returns true, accessDispatch supplies the result. Otherwise a
        // new consumer wraps the given movie.
        return PatchProxy.isSupport(new Object[]{movie}, null, changeQuickRedirect, true, "1a4f36a8111c49057f7b241095a473bc", 4611686018427387904L, new Class[]{Movie.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{movie}, null, changeQuickRedirect, true, "1a4f36a8111c49057f7b241095a473bc", new Class[]{Movie.class}, Action1.class) : new MovieCommentConsumer(movie);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "c8ddf014715ef2c28bab1cebfb383c92", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "c8ddf014715ef2c28bab1cebfb383c92", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast throws ClassCastException if the stream emits anything other than a
            // MovieComment. The presenter receives the same Movie reference this object holds.
            CinemaListByMoviePresenter.applyCommentScore(this.movie, (MovieShareService.MovieComment) obj);
        }
    }
}
