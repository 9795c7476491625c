/*
 * Rx action that, for each emitted Long, calls the static
 * CinemaListByMoviePresenter.fetchMovieDetail with the captured presenter and that value. It
 * forwards nothing else and returns nothing, so any effect comes from fetchMovieDetail. Both
 * create and call consult PatchProxy before running their own body.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CinemaIdShowAction implements Action1 {
    public static ChangeQuickRedirect quickRedirect;
    private final CinemaListByMoviePresenter presenter;

    public CinemaIdShowAction(CinemaListByMoviePresenter cinemaListByMoviePresenter) {
        this.presenter = cinemaListByMoviePresenter;
    }

    public static Action1 create(CinemaListByMoviePresenter cinemaListByMoviePresenter) {
        return PatchProxy.isSupport(new Object[]{cinemaListByMoviePresenter}, null, quickRedirect, true, "ffa69a0afddb5a70648ace9a334512b3", 4611686018427387904L, new Class[]{CinemaListByMoviePresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{cinemaListByMoviePresenter}, null, quickRedirect, true, "ffa69a0afddb5a70648ace9a334512b3", new Class[]{CinemaListByMoviePresenter.class}, Action1.class) : new CinemaIdShowAction(cinemaListByMoviePresenter);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "5d41361ba740cbe83b1c7ab0c32022a8", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "5d41361ba740cbe83b1c7ab0c32022a8", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The Long stays boxed, so null reaches fetchMovieDetail unchanged, unlike
            // CinemaIdSelectAction, which unboxes it. A non-Long item throws ClassCastException.
            CinemaListByMoviePresenter.fetchMovieDetail(this.presenter, (Long) obj);
        }
    }
}
