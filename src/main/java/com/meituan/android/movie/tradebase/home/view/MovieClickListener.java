/*
 * Forwards the clicked view and its bound Movie to MovieSlidesAdapter.onMovieClicked. That method
 * pushes the movie into the slides view's click stream.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.view.View;

import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Holds one adapter and one movie, both fixed at creation. Each bind therefore gets a fresh
 * listener for the movie shown at that moment.
 */
public final class MovieClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieHomeSlidesView.MovieSlidesAdapter adapter;
    private final Movie movie;

    public MovieClickListener(MovieHomeSlidesView.MovieSlidesAdapter adapter, Movie movie) {
        this.adapter = adapter;
        this.movie = movie;
    }

    /**
     * Factory used by bindMovieViewHolder. Unless PatchProxy dispatches the call, it returns a new
     * MovieClickListener.
     */
    public static View.OnClickListener createClickListener(MovieHomeSlidesView.MovieSlidesAdapter adapter, Movie movie) {
        return PatchProxy.isSupport(new Object[]{adapter, movie}, null, changeQuickRedirect, true, "a1150981423f50236f756ca982dbfd76", 4611686018427387904L, new Class[]{MovieHomeSlidesView.MovieSlidesAdapter.class, Movie.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{adapter, movie}, null, changeQuickRedirect, true, "a1150981423f50236f756ca982dbfd76", new Class[]{MovieHomeSlidesView.MovieSlidesAdapter.class, Movie.class}, View.OnClickListener.class) : new MovieClickListener(adapter, movie);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "a7b6bc364ecc3898413fbc2706f49805", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "a7b6bc364ecc3898413fbc2706f49805", new Class[]{View.class}, Void.TYPE);
        } else {
            // Passes the adapter as an argument as well as the receiver, and passes the clicked
            // view through unchanged.
            this.adapter.onMovieClicked(this.adapter, this.movie, v);
        }
    }
}
