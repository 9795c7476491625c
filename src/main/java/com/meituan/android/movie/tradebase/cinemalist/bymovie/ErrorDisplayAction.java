/*
 * Rx action for the error path: each Throwable it receives is passed, with the captured presenter,
 * to CinemaListByMoviePresenter.showMovieDetailError. It only forwards the error; what happens
 * next is decided by that method. PatchProxy may replace create and call when quickRedirect claims
 * them.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ErrorDisplayAction implements Action1 {
    public static ChangeQuickRedirect quickRedirect;
    private final CinemaListByMoviePresenter presenter;

    public ErrorDisplayAction(CinemaListByMoviePresenter cinemaListByMoviePresenter) {
        this.presenter = cinemaListByMoviePresenter;
    }

    public static Action1 create(CinemaListByMoviePresenter cinemaListByMoviePresenter) {
        return PatchProxy.isSupport(new Object[]{cinemaListByMoviePresenter}, null, quickRedirect, true, "1fc7ae79209ecc495f2282d32cc8d5d1", 4611686018427387904L, new Class[]{CinemaListByMoviePresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{cinemaListByMoviePresenter}, null, quickRedirect, true, "1fc7ae79209ecc495f2282d32cc8d5d1", new Class[]{CinemaListByMoviePresenter.class}, Action1.class) : new ErrorDisplayAction(cinemaListByMoviePresenter);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "bcc9e9a64b3aba8cbf102fabf8809acc", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "bcc9e9a64b3aba8cbf102fabf8809acc", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The item must be a Throwable. Anything else throws ClassCastException inside this
            // error handler itself.
            CinemaListByMoviePresenter.showMovieDetailError(this.presenter, (Throwable) obj);
        }
    }
}
