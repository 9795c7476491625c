/*
 * Holds what a wish click needs (adapter, row position, movie and that row's view holder), all
 * fixed at creation, and forwards them with the clicked view to the adapter's static wish-click
 * handler.
 */
package com.meituan.android.movie.tradebase.movielist;

import android.view.View;

import com.meituan.android.movie.tradebase.model.Movie;

public final class WishClickListener implements View.OnClickListener
{
    private final BaseMovieListAdapter adapter;
    private final int position;
    private final Movie movie;
    /**
     * Unlike the item and preview listeners, this one also carries the row's view holder through
     * to the handler.
     */
    private final BaseMovieListAdapter.ViewHolder viewHolder;

    public WishClickListener(BaseMovieListAdapter adapter, int position, Movie movie, BaseMovieListAdapter.ViewHolder viewHolder)
    {
        this.adapter = adapter;
        this.position = position;
        this.movie = movie;
        this.viewHolder = viewHolder;
    }

    public static View.OnClickListener create(BaseMovieListAdapter adapter,
                                              int position,
                                              Movie movie,
                                              BaseMovieListAdapter.ViewHolder viewHolder)
    {
        return new WishClickListener(adapter, position, movie, viewHolder);
    }

    @Override
    public void onClick(View view)
    {
        // The handler takes position before movie, the reverse of the order the other two handlers
        // use.
        BaseMovieListAdapter.onWishClick(adapter, position, movie, viewHolder, view);
    }
}
