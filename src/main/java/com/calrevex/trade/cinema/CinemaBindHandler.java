/*
 * Wraps MovieCinemaDetailActivity.dispatchCinemaRoute as an RxJava Action1: the factory binds one
 * activity, and each emitted item is cast to MovieCinema and passed with that activity to the
 * static method.
 */
package com.calrevex.trade.cinema;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CinemaBindHandler implements Action1 {
	public static ChangeQuickRedirect redirectFlag;
    private final MovieCinemaDetailActivity activity;
    public CinemaBindHandler(MovieCinemaDetailActivity activity) {
        this.activity = activity;
    }

    public static Action1 createCinemaBindHandler(MovieCinemaDetailActivity activity){
        // If a Robust patch on redirectFlag covers this factory, its result is returned instead of
        // a new handler; null and true mark a static call.
        if (PatchProxy.isSupport(new Object[]{activity}, null, redirectFlag, true, "74a1ab518029085941d8920da22081be", 4611686018427387904L, new Class[]{MovieCinemaDetailActivity.class},
                Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, redirectFlag, true, "74a1ab518029085941d8920da22081be", new Class[]{MovieCinemaDetailActivity.class},
                    Action1.class);
        }
        return new CinemaBindHandler(activity);
    }
  
    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, redirectFlag, false, "85058aa60883b8f2d4a93f8c0d9fca4f", 4611686018427387904L, new Class[]{Object.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, redirectFlag, false, "85058aa60883b8f2d4a93f8c0d9fca4f", new Class[]{Object.class},
                    Void.TYPE);
            return;
        }
        // A non-MovieCinema item throws ClassCastException here, while a null item passes the cast
        // and reaches the activity method.
        MovieCinemaDetailActivity.dispatchCinemaRoute(this.activity, (MovieCinema) o);
    }
}
