/*
 * Adapts one cinema row to the ItemBinder callback used for its show cells. Each bindItem call
 * forwards the adapter, cinema and row index captured at construction, plus the cell view, its
 * data and the cell's own index, to CinemaListAdapter.onCellShowClick. As with the other helpers
 * here, create and bindItem defer to PatchProxy.accessDispatch whenever PatchProxy.isSupport
 * reports a registered replacement.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.view.View;

import com.meituan.android.movie.tradebase.common.view.ItemBinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CinemaCellBinder implements ItemBinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CinemaListAdapter controller;

    /**
     * Index of the cinema row, which is separate from the per-cell position argument that bindItem
     * receives.
     */
    private final int position;

    private final MovieCinema cinema;

    public CinemaCellBinder(CinemaListAdapter adapter, MovieCinema cinema, int position) {
        this.controller = adapter;
        this.cinema = cinema;
        this.position = position;
    }

    public static ItemBinder create(CinemaListAdapter adapter, MovieCinema cinema, int position) {
        if (PatchProxy.isSupport(new Object[]{adapter, cinema, Integer.valueOf(position)}, null, changeQuickRedirect, true, "fe0f556bf5fc24a0e5fdf1165639cafd", 4611686018427387904L, new Class[]{CinemaListAdapter.class, MovieCinema.class, Integer.TYPE}, ItemBinder.class)) {
            return (ItemBinder) PatchProxy.accessDispatch(new Object[]{adapter, cinema, Integer.valueOf(position)}, null, changeQuickRedirect, true, "fe0f556bf5fc24a0e5fdf1165639cafd", new Class[]{CinemaListAdapter.class, MovieCinema.class, Integer.TYPE}, ItemBinder.class);
        }
        return new CinemaCellBinder(adapter, cinema, position);
    }

    @Override
    public void bindItem(View view, Object data, int position) {
        if (PatchProxy.isSupport(new Object[]{view, data, Integer.valueOf(position)}, this, changeQuickRedirect, false, "bf53b37553eb3b7592e5f1f3fe0920b3", 4611686018427387904L, new Class[]{View.class, Object.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, data, Integer.valueOf(position)}, this, changeQuickRedirect, false, "bf53b37553eb3b7592e5f1f3fe0920b3", new Class[]{View.class, Object.class, Integer.TYPE}, Void.TYPE);
        } else {
            // The data argument is cast to MovieCinema.CellShow, so binding any other type throws
            // ClassCastException; the row index and the cell index are passed as separate
            // arguments.
            CinemaListAdapter.onCellShowClick(this.controller, this.cinema, this.position, view, (MovieCinema.CellShow) data, position);
        }
    }
}
