/*
 * Rx action that forwards each Throwable, together with the presenter captured at construction, to
 * CinemaListByMoviePresenter.handleMovieIdError. It has the same shape as ErrorDisplayAction but
 * targets a different presenter method. Like that action, create and call each consult PatchProxy
 * before running their own code.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ErrorReportAction implements Action1 {
    public static ChangeQuickRedirect quickRedirect;
    private final CinemaListByMoviePresenter presenter;

    public ErrorReportAction(CinemaListByMoviePresenter cinemaListByMoviePresenter) {
        this.presenter = cinemaListByMoviePresenter;
    }

    public static Action1 create(CinemaListByMoviePresenter cinemaListByMoviePresenter) {
        return PatchProxy.isSupport(new Object[]{cinemaListByMoviePresenter}, null, quickRedirect, true, "8204ed6ccb5b710165635e9471f037ab", 4611686018427387904L, new Class[]{CinemaListByMoviePresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{cinemaListByMoviePresenter}, null, quickRedirect, true, "8204ed6ccb5b710165635e9471f037ab", new Class[]{CinemaListByMoviePresenter.class}, Action1.class) : new ErrorReportAction(cinemaListByMoviePresenter);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "19cf8157ce8eec5775866e94b325eea3", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "19cf8157ce8eec5775866e94b325eea3", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A non-Throwable item throws ClassCastException, while null passes the cast and is
            // forwarded as null.
            CinemaListByMoviePresenter.handleMovieIdError(this.presenter, (Throwable) obj);
        }
    }
}
