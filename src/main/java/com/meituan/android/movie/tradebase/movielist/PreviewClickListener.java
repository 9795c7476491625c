/*
 * Captures an adapter, a movie and its row position when a row's listener is made, and on click
 * hands them plus the clicked view to the adapter's static preview-click handler.
 */
package com.meituan.android.movie.tradebase.movielist;

import android.view.View;

import com.meituan.android.movie.tradebase.model.Movie;

public final class PreviewClickListener implements View.OnClickListener
{
    private final BaseMovieListAdapter adapter;
    private final Movie movie;
    /**
     * This is the position passed at creation; nothing here updates it if rows move before the
     * click.
     */
    private final int position;

    public PreviewClickListener(BaseMovieListAdapter adapter,
                                Movie movie, int position)
    {
        this.adapter = adapter;
        this.movie = movie;
        this.position = position;
    }

    public static View.OnClickListener create(BaseMovieListAdapter adapter,
                                              Movie movie, int position)
    {
        return new PreviewClickListener(adapter, movie, position);
    }

    @Override
    public void onClick(View view)
    {
        BaseMovieListAdapter.onPreviewClick(adapter, movie, position, view);
    }
}
