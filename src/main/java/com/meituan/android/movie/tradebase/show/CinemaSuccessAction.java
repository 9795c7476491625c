/*
 * Turns each MovieCinema an RxJava source emits into a call to
 * CinemaShowPresenter.onCinemaRefreshed. The call carries the presenter and the ShowOptions
 * captured at construction, so the handler can tell which options the refreshed cinema belongs to.
 * create builds a new instance per call. Each method lets PatchProxy run a registered patch before
 * its own body.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CinemaSuccessAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final CinemaShowPresenter presenter;
    /**
     * Holds the ShowOptions passed at creation, not a received result, and forwards it with each
     * refreshed cinema.
     */
    private final ShowOptions result;

    public CinemaSuccessAction(CinemaShowPresenter presenter, ShowOptions result) {
        this.presenter = presenter;
        this.result = result;
    }

    public static rx.functions.Action1 create(CinemaShowPresenter presenter, ShowOptions result) {
        return PatchProxy.isSupport(new Object[]{presenter, result}, (Object)null, patchRedirect, true, "e689f61d32f1331e4bc8264969c46b2e", 4611686018427387904L, new Class[]{CinemaShowPresenter.class, ShowOptions.class}, rx.functions.Action1.class)?(rx.functions.Action1)PatchProxy.accessDispatch(new Object[]{presenter, result}, (Object)null, patchRedirect, true, "e689f61d32f1331e4bc8264969c46b2e", new Class[]{CinemaShowPresenter.class, ShowOptions.class}, rx.functions.Action1.class):new CinemaSuccessAction(presenter, result);
    }

    @Override
    public void call(Object result) {
        if(PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "4b62b05e57b3a2e53e2f8cc1ac54e5e9", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "4b62b05e57b3a2e53e2f8cc1ac54e5e9", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast throws ClassCastException if the emitted value is not a MovieCinema.
            CinemaShowPresenter.onCinemaRefreshed(this.presenter, this.result, (MovieCinema)result);
        }

    }
}
