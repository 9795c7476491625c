/*
 * Click listener that captures a MovieInfoView and a Movie, and on each click calls the static
 * MovieInfoView.onTrailerClicked with both plus the clicked View. The movie is captured when
 * create runs, so a listener reused for another row would still report the original movie, and
 * binding a different movie needs a new listener.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo;

import android.view.View;

import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MovieClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Movie movie;
    private final MovieInfoView presenter;

    /**
     * The argument order is view then movie, the same order create takes and onTrailerClicked
     * receives.
     */
    public MovieClickListener(MovieInfoView movieInfoView, Movie movie) {
        this.presenter = movieInfoView;
        this.movie = movie;
    }

    public static View.OnClickListener create(MovieInfoView movieInfoView, Movie movie) {
        return PatchProxy.isSupport(new Object[]{movieInfoView, movie}, null, changeQuickRedirect, true, "90ed9c8a6145cf6a8a621106f2b9841d", 4611686018427387904L, new Class[]{MovieInfoView.class, Movie.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{movieInfoView, movie}, null, changeQuickRedirect, true, "90ed9c8a6145cf6a8a621106f2b9841d", new Class[]{MovieInfoView.class, Movie.class}, View.OnClickListener.class) : new MovieClickListener(movieInfoView, movie);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The local body runs only when isSupport returns false. Otherwise accessDispatch handles
        // the click and onTrailerClicked is not called from here.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "e0f3a44a019afbf90f8b7b9d0f4f3b4f", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "e0f3a44a019afbf90f8b7b9d0f4f3b4f", new Class[]{View.class}, Void.TYPE);
        } else {
            MovieInfoView.onTrailerClicked(this.presenter, this.movie, view);
        }
    }
}
