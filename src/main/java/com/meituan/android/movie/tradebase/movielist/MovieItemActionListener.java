/*
 * Click listener that captures an adapter, a Movie and a position at creation. On click it
 * forwards all three, plus the clicked View, to MovieListAdapter.onPurchaseClick. Each create call
 * returns a fresh listener, so the position is the value passed at that call and does not follow
 * the item if it later moves. PatchProxy may replace create or onClick.
 */
package com.meituan.android.movie.tradebase.movielist;

import android.view.View;

import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MovieItemActionListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private final Movie movie;
    private final MovieListAdapter owner;
    /**
     * Final, so it holds the creation-time position for this listener's lifetime.
     */
    private final int position;

    public MovieItemActionListener(MovieListAdapter movieListAdapter, Movie movie, int i) {
        this.owner = movieListAdapter;
        this.movie = movie;
        this.position = i;
    }

    public static View.OnClickListener create(MovieListAdapter movieListAdapter, Movie movie, int i) {
        // The int position is boxed into an Integer for PatchProxy, and Integer.TYPE records the
        // declared primitive parameter.
        return PatchProxy.isSupport(new Object[]{movieListAdapter, movie, new Integer(i)}, null, quickRedirect, true, "9631f37a8baf665f3603c5afce1ea35d", 4611686018427387904L, new Class[]{MovieListAdapter.class, Movie.class, Integer.TYPE}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{movieListAdapter, movie, new Integer(i)}, null, quickRedirect, true, "9631f37a8baf665f3603c5afce1ea35d", new Class[]{MovieListAdapter.class, Movie.class, Integer.TYPE}, View.OnClickListener.class) : new MovieItemActionListener(movieListAdapter, movie, i);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "db91e98004a28af07ce286b70741ddd5", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "db91e98004a28af07ce286b70741ddd5", new Class[]{View.class}, Void.TYPE);
        } else {
            // The static helper takes the adapter explicitly as its first argument, so the
            // captured adapter handles the purchase click.
            MovieListAdapter.onPurchaseClick(this.owner, this.movie, this.position, view);
        }
    }
}
