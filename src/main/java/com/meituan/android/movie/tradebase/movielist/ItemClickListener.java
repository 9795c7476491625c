/*
 * Binds a row's adapter, movie and position when the listener is created, so a later click can
 * forward them, with the clicked view, to the static item-click handler on BaseMovieListAdapter.
 */
package com.meituan.android.movie.tradebase.movielist;

import android.view.View;

import com.meituan.android.movie.tradebase.model.Movie;

public final class ItemClickListener implements View.OnClickListener
{
    private final BaseMovieListAdapter adapter;
    private final Movie movie;
    private final int position;

    public ItemClickListener(BaseMovieListAdapter adapter, Movie movie, int position) {
        this.adapter = adapter;
        this.movie = movie;
        this.position = position;
    }

    /**
     * Returns the plain interface type, so callers can attach the listener without naming this
     * class.
     */
    public static View.OnClickListener create(BaseMovieListAdapter adapter,
                                              Movie movie,
                                              int position)
    {
        return new ItemClickListener(adapter, movie, position);
    }

    @Override
    public void onClick(View view)
    {
        BaseMovieListAdapter.onItemClick(adapter, movie, position, view);
    }
}
