/*
 * Creates a per-row click handler that keeps the adapter, one cinema and its row index, and on
 * click passes those three together with the clicked view to the static
 * PromotionCinemaListAdapter.onItemClicked. Both the create factory and onClick first ask
 * PatchProxy.isSupport whether a replacement is registered through changeQuickRedirect; when it
 * is, PatchProxy.accessDispatch runs instead and the normal body is skipped.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Row click listener for PromotionCinemaListAdapter that captures the cinema and position at bind
 * time.
 */
public final class CinemaCardClickListener implements View.OnClickListener {
    /**
     * Static and shared by every instance; each PatchProxy check in this class passes it along
     * with that method's key string.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final MovieCinema cinema;

    private final PromotionCinemaListAdapter owner;

    /**
     * Fixed at construction, so a click reports the index the row had when the listener was made,
     * even if the list changed later.
     */
    private final int position;

    public CinemaCardClickListener(PromotionCinemaListAdapter owner, MovieCinema cinema, int position) {
        this.owner = owner;
        this.cinema = cinema;
        this.position = position;
    }

    public static View.OnClickListener create(PromotionCinemaListAdapter owner, MovieCinema cinema, int position) {
        if (PatchProxy.isSupport(new Object[]{owner, cinema, Integer.valueOf(position)}, null, changeQuickRedirect, true, "98e09d8b16b9479539a6e1d3f3d194c2", 4611686018427387904L, new Class[]{PromotionCinemaListAdapter.class, MovieCinema.class, Integer.TYPE}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{owner, cinema, Integer.valueOf(position)}, null, changeQuickRedirect, true, "98e09d8b16b9479539a6e1d3f3d194c2", new Class[]{PromotionCinemaListAdapter.class, MovieCinema.class, Integer.TYPE}, View.OnClickListener.class);
        }
        return new CinemaCardClickListener(owner, cinema, position);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "774ff7f07322e04df62e55a6837832c2", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "774ff7f07322e04df62e55a6837832c2", new Class[]{View.class}, Void.TYPE);
        } else {
            PromotionCinemaListAdapter.onItemClicked(this.owner, this.cinema, this.position, v);
        }
    }
}
