/*
 * Click listener that binds a MovieInfoView and a Movie, and sends each click to the static
 * MovieInfoView.onWishClicked with both and the clicked View. It has the same shape as
 * MovieClickListener and differs only in the target method, so swapping the two factories swaps
 * which handler a view reaches.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo;

import android.view.View;

import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MovieViewClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Movie movie;
    /**
     * Held strongly for the listener's lifetime, so the MovieInfoView stays reachable for as long
     * as the View keeps this listener.
     */
    private final MovieInfoView presenter;

    public MovieViewClickListener(MovieInfoView movieInfoView, Movie movie) {
        this.presenter = movieInfoView;
        this.movie = movie;
    }

    public static View.OnClickListener create(MovieInfoView movieInfoView, Movie movie) {
        return PatchProxy.isSupport(new Object[]{movieInfoView, movie}, null, changeQuickRedirect, true, "136b259b51d6f26cca575ec6e2129e07", 4611686018427387904L, new Class[]{MovieInfoView.class, Movie.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{movieInfoView, movie}, null, changeQuickRedirect, true, "136b259b51d6f26cca575ec6e2129e07", new Class[]{MovieInfoView.class, Movie.class}, View.OnClickListener.class) : new MovieViewClickListener(movieInfoView, movie);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Only when isSupport returns false does onWishClicked receive the captured movie and the
        // clicked view.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "20d1f463b4c5856d39bd353e458a7af7", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "20d1f463b4c5856d39bd353e458a7af7", new Class[]{View.class}, Void.TYPE);
        } else {
            MovieInfoView.onWishClicked(this.presenter, this.movie, view);
        }
    }
}
