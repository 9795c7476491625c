/*
 * Receives cinemas from a row's call-button stream and hands them to
 * CinemaListAdapter.onCinemaSelected, which pushes them into cinemaSelectSubject.
 * CinemaListAdapter.getView builds one per newly created row. It pairs the adapter with the cinema
 * bound at that time, which serves as the fallback when the emission is null.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CinemaSelectAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CinemaListAdapter adapter;
    /**
     * Fixed when the row is created and not updated when the row is recycled, so it serves only as
     * the fallback.
     */
    private final MovieCinema cinema;

    /**
     * Static factory; when PatchProxy reports a patch, the patched action is returned instead of a
     * new instance.
     */
    public static rx.functions.Action1 create(CinemaListAdapter adapter, MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{adapter, cinema}, null, changeQuickRedirect, true,
                "1448b2b120804a15e10f93c2ded65067", 4611686018427387904L,
                new Class[]{CinemaListAdapter.class, MovieCinema.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{adapter, cinema}, null,
                    changeQuickRedirect, true, "1448b2b120804a15e10f93c2ded65067",
                    new Class[]{CinemaListAdapter.class, MovieCinema.class}, rx.functions.Action1.class);
        }
        return new CinemaSelectAction(adapter, cinema);
    }

    public CinemaSelectAction(CinemaListAdapter adapter, MovieCinema cinema) {
        this.adapter = adapter;
        this.cinema = cinema;
    }

    @Override
    public void call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false,
                "dc6da53308c8b7e5778dd127ebb671ef", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false,
                    "dc6da53308c8b7e5778dd127ebb671ef", new Class[]{Object.class}, void.class);
            return;
        }
        // The cast throws ClassCastException for anything but a MovieCinema or null; null selects
        // the captured cinema.
        CinemaListAdapter.onCinemaSelected(adapter, cinema, (MovieCinema) value);
    }
}
