/*
 * Binds one row's adapter, cinema and position into an immutable listener. create builds it, and
 * onClick forwards the tap together with the clicked view to CinemaListAdapter.onCinemaClick. Both
 * methods first ask PatchProxy whether a replacement is registered in changeQuickRedirect; if so,
 * they dispatch to it and skip their own body.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener for a whole cinema row; it captures the adapter, cinema and position so that a
 * recycled view still reports the row it was bound for.
 */
public final class CinemaRowClickListener implements View.OnClickListener {
    /**
     * Public and static so it can be assigned from outside; every PatchProxy call in this class
     * passes it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the adapter given to the constructor; onClick hands it back to the static handler.
     */
    private final CinemaListAdapter controller;

    /**
     * Fixed when the listener is created, so it is the position the row had at bind time.
     */
    private final int position;

    private final MovieCinema cinema;

    public CinemaRowClickListener(CinemaListAdapter adapter, MovieCinema cinema, int position) {
        this.controller = adapter;
        this.cinema = cinema;
        this.position = position;
    }

    public static View.OnClickListener create(CinemaListAdapter adapter, MovieCinema cinema, int position) {
        // A patched factory, when present, replaces construction and its listener is returned.
        if (PatchProxy.isSupport(new Object[]{adapter, cinema, Integer.valueOf(position)}, null, changeQuickRedirect, true, "5b01d992641ff0cf73dc878311f0bea4", 4611686018427387904L, new Class[]{CinemaListAdapter.class, MovieCinema.class, Integer.TYPE}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{adapter, cinema, Integer.valueOf(position)}, null, changeQuickRedirect, true, "5b01d992641ff0cf73dc878311f0bea4", new Class[]{CinemaListAdapter.class, MovieCinema.class, Integer.TYPE}, View.OnClickListener.class);
        }
        // Builds a new listener on every call; nothing is cached or reused.
        return new CinemaRowClickListener(adapter, cinema, position);
    }

    @Override
    public void onClick(View v) {
        // Unlike create, this check passes the listener itself and false, as suits an instance
        // method.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "d15eb31e5de3294e188d2db79131e6fb", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "d15eb31e5de3294e188d2db79131e6fb", new Class[]{View.class}, Void.TYPE);
        } else {
            // Delegates to a static handler on the adapter, so the click logic lives in one place.
            CinemaListAdapter.onCinemaClick(this.controller, this.cinema, this.position, v);
        }
    }
}
