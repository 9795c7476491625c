/*
 * Receives cinemas from taps on a whole CinemaItemView row and forwards them to
 * CinemaListAdapter.onCallClicked, which pushes them into the adapter's callSubject.
 * CinemaListAdapter.getView builds one per newly created row. It pairs the adapter with the cinema
 * bound to the row at that time, which serves as the fallback when the emitted value is null.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CinemaCallAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CinemaListAdapter adapter;
    /**
     * Captured when the row was first created; a recycled row keeps this old value, so it is only
     * used when the emitted cinema is null.
     */
    private final MovieCinema cinema;

    public CinemaCallAction(CinemaListAdapter adapter, MovieCinema cinema) {
        this.adapter = adapter;
        this.cinema = cinema;
    }

    /**
     * Static factory; if PatchProxy reports a patch for this method, the patched action is
     * returned instead of a new instance.
     */
    public static rx.functions.Action1 create(CinemaListAdapter adapter, MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{adapter, cinema}, null, changeQuickRedirect, true,
                "bb36278834010855bd400ec5fdaacd76", 4611686018427387904L,
                new Class[]{CinemaListAdapter.class, MovieCinema.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{adapter, cinema}, null,
                    changeQuickRedirect, true, "bb36278834010855bd400ec5fdaacd76",
                    new Class[]{CinemaListAdapter.class, MovieCinema.class}, rx.functions.Action1.class);
        }
        return new CinemaCallAction(adapter, cinema);
    }

    @Override
    public void call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false,
                "cd1b1ac52995551248175c764d51a40d", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false,
                    "cd1b1ac52995551248175c764d51a40d", new Class[]{Object.class}, void.class);
            return;
        }
        // Anything other than a MovieCinema or null throws ClassCastException here; null makes
        // onCallClicked fall back to the captured cinema.
        CinemaListAdapter.onCallClicked(adapter, cinema, (MovieCinema) value);
    }
}
