/*
 * Callback for an RxJava stream of cinemas: each emitted value is cast to MovieCinema and handed,
 * with the held presenter, to the static MovieShowPresenter.onFanMeetingClick.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CinemaHandler implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction and used by every call, so one handler always targets the same
     * presenter.
     */
    private final MovieShowPresenter presenter;

    public CinemaHandler(MovieShowPresenter movieShowPresenter) {
        this.presenter = movieShowPresenter;
    }

    /**
     * A patch can supply the result here; otherwise a new handler is returned per call.
     */
    public static Action1 create(MovieShowPresenter movieShowPresenter) {
        return PatchProxy.isSupport(new Object[]{movieShowPresenter}, null, changeQuickRedirect, true, "bad3456d9ae29f0dc6c4aa2bc01558ed", 4611686018427387904L, new Class[]{MovieShowPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{movieShowPresenter}, null, changeQuickRedirect, true, "bad3456d9ae29f0dc6c4aa2bc01558ed", new Class[]{MovieShowPresenter.class}, Action1.class) : new CinemaHandler(movieShowPresenter);
    }

    @Override
    public void call(Object obj) {
        // If PatchProxy reports a patch for call, the patch runs and the forwarding below is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "c73fc487ce7889c64d67530692c615df", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "c73fc487ce7889c64d67530692c615df", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        MovieShowPresenter.onFanMeetingClick(this.presenter, (MovieCinema) obj);
    }
}
