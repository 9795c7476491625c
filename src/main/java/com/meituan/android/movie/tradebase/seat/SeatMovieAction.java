/*
 * Delivers an android.graphics.Movie into SeatMediaLoader.setMovie, together with a position fixed
 * at creation, as an RxJava Action1. Each instance carries its own position, so the Movie from the
 * stream it subscribes to lands at the index it was built with. PatchProxy lets a Robust patch
 * replace create or call.
 */
package com.meituan.android.movie.tradebase.seat;

import android.graphics.Movie;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatMovieAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SeatMediaLoader presenter;
    /**
     * Index captured at creation and passed to setMovie for every emitted Movie.
     */
    private final int position;

    public SeatMovieAction(final SeatMediaLoader seatMediaLoader, final int i) {
        this.presenter = seatMediaLoader;
        this.position = i;
    }

    public static rx.functions.Action1 create(final SeatMediaLoader seatMediaLoader, final int i) {
        // The position is boxed to an Integer for the argument array, and Integer.TYPE names the
        // primitive int in the class list.
        if (PatchProxy.isSupport(new Object[]{seatMediaLoader, new Integer(i)}, null, SeatMovieAction.changeQuickRedirect, true, "165fe671f5be089da14a3dff381781c1", 4611686018427387904L, new Class[]{SeatMediaLoader.class, Integer.TYPE}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{seatMediaLoader, new Integer(i)}, null, SeatMovieAction.changeQuickRedirect, true, "165fe671f5be089da14a3dff381781c1", new Class[]{SeatMediaLoader.class, Integer.TYPE}, rx.functions.Action1.class);
        }
        return new SeatMovieAction(seatMediaLoader, i);
    }

    @Override // rx.functions.Action1
    public final void call(final Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, SeatMovieAction.changeQuickRedirect, false, "4d06bb9016c98630368aeed45cb86f12", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, SeatMovieAction.changeQuickRedirect, false, "4d06bb9016c98630368aeed45cb86f12", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A null Movie passes the cast, and other types throw ClassCastException.
            SeatMediaLoader.setMovie(this.presenter, this.position, (Movie) o);
        }
    }
}
