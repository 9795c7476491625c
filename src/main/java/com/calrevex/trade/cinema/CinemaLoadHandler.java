/*
 * Wraps MovieCinemaDetailActivity.dispatchDialPhone as an RxJava Action1 that forwards each
 * emitted MovieCinema, together with the activity captured by the factory, to that static method.
 */
package com.calrevex.trade.cinema;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CinemaLoadHandler implements Action1 {
	public static ChangeQuickRedirect redirectFlag;
    /**
     * Final and set only in the constructor, so every call forwards to the same activity and the
     * handler keeps it referenced while the handler is held.
     */
    private final MovieCinemaDetailActivity activity;
    public CinemaLoadHandler(MovieCinemaDetailActivity activity) {
        this.activity = activity;
    }

    public static Action1 createCinemaLoadHandler(MovieCinemaDetailActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, redirectFlag, true, "caaacad213a09013f1064c6e6f1929fb", 4611686018427387904L, new Class[]{MovieCinemaDetailActivity.class},
                Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, redirectFlag, true, "caaacad213a09013f1064c6e6f1929fb", new Class[]{MovieCinemaDetailActivity.class},
                    Action1.class);
        }
        return new CinemaLoadHandler(activity);
    }

    @Override
    public void call(Object o) {
        // A Robust patch covering call, found via redirectFlag, runs in place of the forwarding
        // line and returns early.
        if (PatchProxy.isSupport(new Object[]{o}, this, redirectFlag, false, "5deb06496a5a030a49245e14589e0ee9", 4611686018427387904L, new Class[]{Object.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, redirectFlag, false, "5deb06496a5a030a49245e14589e0ee9", new Class[]{Object.class},
                    Void.TYPE);
            return;
        }
        MovieCinemaDetailActivity.dispatchDialPhone(this.activity, (MovieCinema) o);
    }
}
