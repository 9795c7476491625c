/*
 * Turns each MovieCinema an RxJava source emits into a call to CinemaShowPresenter.setCinema on
 * the captured presenter. No ShowOptions are kept, so the cinema is the only input per emission.
 * create and call both give PatchProxy the first chance to run a patch registered under
 * patchRedirect.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CinemaShowAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final CinemaShowPresenter presenter;

    public CinemaShowAction(CinemaShowPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(CinemaShowPresenter presenter) {
        // Returns a new instance on each call unless a patch supplies one.
        return PatchProxy.isSupport(new Object[]{presenter}, (Object)null, patchRedirect, true, "6644fb74ece02f96df50da222862abb8", 4611686018427387904L, new Class[]{CinemaShowPresenter.class}, rx.functions.Action1.class)?(rx.functions.Action1)PatchProxy.accessDispatch(new Object[]{presenter}, (Object)null, patchRedirect, true, "6644fb74ece02f96df50da222862abb8", new Class[]{CinemaShowPresenter.class}, rx.functions.Action1.class):new CinemaShowAction(presenter);
    }

    @Override
    public void call(Object cinema) {
        if(PatchProxy.isSupport(new Object[]{cinema}, this, patchRedirect, false, "36402b396d21a64bcb4ae939e0c7094e", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinema}, this, patchRedirect, false, "36402b396d21a64bcb4ae939e0c7094e", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value that is not a MovieCinema makes this cast throw ClassCastException.
            CinemaShowPresenter.setCinema(this.presenter, (MovieCinema)cinema);
        }

    }
}
