/*
 * Adapts MovieCinemaDetailActivity.dispatchLoadError to an RxJava Action1 that takes each emitted
 * Throwable and forwards it with the activity captured by the factory.
 */
package com.calrevex.trade.cinema;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ErrorHandler implements Action1 {
	public static ChangeQuickRedirect redirectFlag;
    private final MovieCinemaDetailActivity activity;
    public ErrorHandler(MovieCinemaDetailActivity activity) {
        this.activity = activity;
    }

    public static Action1 createErrorHandler(MovieCinemaDetailActivity activity) {
        // A Robust patch found through redirectFlag can supply the Action1 here; null and true in
        // the call mark the factory as static.
        if (PatchProxy.isSupport(new Object[]{activity}, null, redirectFlag, true, "aa9c84ba1a661e29f08a95fdf0e8304c", 4611686018427387904L, new Class[]{MovieCinemaDetailActivity.class},
                Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, redirectFlag, true, "aa9c84ba1a661e29f08a95fdf0e8304c", new Class[]{MovieCinemaDetailActivity.class},
                    Action1.class);
        }
        return new ErrorHandler(activity);
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, redirectFlag, false, "3efb297d516348e8c3602f2af0e31058", 4611686018427387904L, new Class[]{Object.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, redirectFlag, false, "3efb297d516348e8c3602f2af0e31058", new Class[]{Object.class},
                    Void.TYPE);
            return;
        }
        // The item must be a Throwable; any other type throws ClassCastException at this cast,
        // inside the handler itself.
        MovieCinemaDetailActivity.dispatchLoadError(this.activity, (Throwable) o);
    }
}
