/*
 * Turns a click on a view into a call to MovieUpcomingListAdapter.emitBuyClick, passing along the
 * adapter and movie captured when the listener was built. The factory create and the handler
 * onClick both ask PatchProxy first whether a replacement is registered through
 * changeQuickRedirect. If one is, it runs in place of their own body.
 */
package com.meituan.android.movie.tradebase.movielist;

import android.view.View;

import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BuyClickListener implements View.OnClickListener {

    /**
     * Shared by every instance, and consulted by PatchProxy on each create and onClick call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieUpcomingListAdapter adapter;
    private final Movie movie;

    public BuyClickListener(final MovieUpcomingListAdapter adapter, final Movie movie) {
        this.adapter = adapter;
        this.movie = movie;
    }

    public static View.OnClickListener create(final MovieUpcomingListAdapter adapter, final Movie movie) {
        // When this check succeeds, the listener returned comes from accessDispatch and no
        // BuyClickListener is constructed here.
        if (PatchProxy.isSupport(new Object[]{adapter, movie}, null, changeQuickRedirect, true, "39fa77cba41dd27b31baa6cce5203955", 4611686018427387904L, new Class[]{MovieUpcomingListAdapter.class, Movie.class}, View.OnClickListener.class)) {
            return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{adapter, movie}, null, changeQuickRedirect, true, "39fa77cba41dd27b31baa6cce5203955", new Class[]{MovieUpcomingListAdapter.class, Movie.class}, View.OnClickListener.class);
        }
        return new BuyClickListener(adapter, movie);
    }

    @Override
    public void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "32223b0d0cd13223e32df94dbab943a2", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "32223b0d0cd13223e32df94dbab943a2", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The clicked view is forwarded with the stored pair, so each listener stays bound to the
        // one movie it was created with.
        MovieUpcomingListAdapter.emitBuyClick(this.adapter, this.movie, view);
    }
}
