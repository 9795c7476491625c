/*
 * Forwards a view click to MovieUpcomingListAdapter.emitDetailClick with the adapter and movie
 * fixed at construction. Before doing its own work, both create and onClick check PatchProxy
 * through changeQuickRedirect. When a replacement is reported, its result is used and the rest of
 * the method is skipped.
 */
package com.meituan.android.movie.tradebase.movielist;

import android.view.View;

import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DetailClickListener implements View.OnClickListener {

    /**
     * Static, so a single registration here affects every DetailClickListener at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieUpcomingListAdapter adapter;
    private final Movie movie;

    public DetailClickListener(final MovieUpcomingListAdapter adapter, final Movie movie) {
        this.adapter = adapter;
        this.movie = movie;
    }

    public static View.OnClickListener create(final MovieUpcomingListAdapter adapter, final Movie movie) {
        if (PatchProxy.isSupport(new Object[]{adapter, movie}, null, changeQuickRedirect, true, "a8d180738420ca03e932de6c4c63edd9", 4611686018427387904L, new Class[]{MovieUpcomingListAdapter.class, Movie.class}, View.OnClickListener.class)) {
            return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{adapter, movie}, null, changeQuickRedirect, true, "a8d180738420ca03e932de6c4c63edd9", new Class[]{MovieUpcomingListAdapter.class, Movie.class}, View.OnClickListener.class);
        }
        // A fresh listener per call; nothing is cached, so calling create twice yields two
        // distinct objects.
        return new DetailClickListener(adapter, movie);
    }

    @Override
    public void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "f141ef0890b4728feeb1563439d2b32b", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "f141ef0890b4728feeb1563439d2b32b", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The view is passed through untouched, and the adapter and movie never change after the
        // constructor sets them.
        MovieUpcomingListAdapter.emitDetailClick(this.adapter, this.movie, view);
    }
}
