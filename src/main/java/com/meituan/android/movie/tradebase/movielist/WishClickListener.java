package com.meituan.android.movie.tradebase.movielist;

import android.view.View;

import com.meituan.android.movie.tradebase.model.Movie;

/**
 * Holds the holder so the click reads the checkbox state of the row it was bound to; the position
 * and movie are fixed at bind time.
 */
public final class WishClickListener implements View.OnClickListener
{
    private final MovieListAdapter4 adapter;
    private final int position;
    private final Movie movie;
    private final MovieListAdapter4.ViewHolder viewHolder;

    public WishClickListener(MovieListAdapter4 adapter, int position, Movie movie, MovieListAdapter4.ViewHolder viewHolder)
    {
        this.adapter = adapter;
        this.position = position;
        this.movie = movie;
        this.viewHolder = viewHolder;
    }

    public static View.OnClickListener create(MovieListAdapter4 adapter,
                                              int position,
                                              Movie movie,
                                              MovieListAdapter4.ViewHolder viewHolder)
    {
        return new WishClickListener(adapter, position, movie, viewHolder);
    }

    @Override
    public void onClick(View view)
    {
        MovieListAdapter4.onWishClick(adapter, position, movie, viewHolder, view);
    }
}
