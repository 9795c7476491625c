/*
 * Wraps MovieCinemaDetailActivity.dispatchCinemaLoaded as an RxJava Action1: each emitted item is
 * cast to MovieCinema and handed, with the activity bound at construction, to that static method.
 */
package com.calrevex.trade.cinema;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CinemaShowHandler implements Action1 {
	public static ChangeQuickRedirect redirectFlag;
    private final MovieCinemaDetailActivity activity;
    public CinemaShowHandler(MovieCinemaDetailActivity activity) {
        this.activity = activity;
    }

    public static Action1 createCinemaShowHandler(MovieCinemaDetailActivity activity) {
        // PatchProxy checks redirectFlag for a patch of this factory; when one applies, the
        // Action1 it returns is used and no CinemaShowHandler is built.
        if (PatchProxy.isSupport(new Object[]{activity}, null, redirectFlag, true, "bae1957da557950b452f0defe2f4c0e3", 4611686018427387904L, new Class[]{MovieCinemaDetailActivity.class},
                Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, redirectFlag, true, "bae1957da557950b452f0defe2f4c0e3", new Class[]{MovieCinemaDetailActivity.class},
                    Action1.class);
        }
        return new CinemaShowHandler(activity);
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, redirectFlag, false, "353bf1f0902abcd0f2445f0cd9594030", 4611686018427387904L, new Class[]{Object.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, redirectFlag, false, "353bf1f0902abcd0f2445f0cd9594030", new Class[]{Object.class},
                    Void.TYPE);
            return;
        }
        // A wrong item type throws ClassCastException here; a null item passes the cast unchanged
        // to dispatchCinemaLoaded.
        MovieCinemaDetailActivity.dispatchCinemaLoaded(this.activity, (MovieCinema) o);
    }
}
