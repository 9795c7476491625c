/*
 * Click listener that captures an adapter, a Movie and a position at creation. On click it
 * forwards all three, plus the clicked View, to MovieListAdapter.onBuyClick. A new listener is
 * built per create call, so each bound item gets its own captured values, and the position stays
 * whatever was passed in. PatchProxy may substitute create or onClick when the quickRedirect hook
 * supports them.
 */
package com.meituan.android.movie.tradebase.movielist;

import android.view.View;

import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MovieItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private final MovieListAdapter owner;
    /**
     * Final position fixed at creation; it is not refreshed if the adapter's data changes.
     */
    private final int position;
    private final Movie movie;

    public MovieItemClickListener(MovieListAdapter movieListAdapter, Movie movie, int i) {
        this.owner = movieListAdapter;
        this.movie = movie;
        this.position = i;
    }

    public static View.OnClickListener create(MovieListAdapter movieListAdapter, Movie movie, int i) {
        // The int position is boxed into an Integer for PatchProxy, while Integer.TYPE keeps the
        // declared primitive type.
        return PatchProxy.isSupport(new Object[]{movieListAdapter, movie, new Integer(i)}, null, quickRedirect, true, "319fe316b65228fd20253530d7a671f0", 4611686018427387904L, new Class[]{MovieListAdapter.class, Movie.class, Integer.TYPE}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{movieListAdapter, movie, new Integer(i)}, null, quickRedirect, true, "319fe316b65228fd20253530d7a671f0", new Class[]{MovieListAdapter.class, Movie.class, Integer.TYPE}, View.OnClickListener.class) : new MovieItemClickListener(movieListAdapter, movie, i);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "d86154da0ffa3c92501253d8fb114f5b", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "d86154da0ffa3c92501253d8fb114f5b", new Class[]{View.class}, Void.TYPE);
        } else {
            // The adapter is passed explicitly as the first argument of the static helper, so the
            // listener itself holds no click logic.
            MovieListAdapter.onBuyClick(this.owner, this.movie, this.position, view);
        }
    }
}
