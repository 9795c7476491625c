/*
 * Error callback for CinemaListPresenter.loadHotMovies. It forwards the Throwable to
 * onHotMoviesError, which only logs it, so a hot-movie failure never reaches the view's error
 * display.
 */
package com.meituan.android.movie.tradebase.cinemalist.main;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class HotMoviesErrorAction implements Action1 {
    // Robust hot-patch hook; when set, calls are dispatched to the patch instead
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Presenter whose view supplies the host class for logging; fixed at construction.
     */
    private final CinemaListPresenter presenter;

    public HotMoviesErrorAction(CinemaListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns a new action bound to the presenter, unless a patch supplies one instead.
     */
    public static Action1 create(CinemaListPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "d8d399b6920db3aed1af281070fad665", 4611686018427387904L, new Class[]{CinemaListPresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "d8d399b6920db3aed1af281070fad665", new Class[]{CinemaListPresenter.class}, Action1.class);
        }
        return new HotMoviesErrorAction(presenter);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "f09522edb2f6d2b991ee8fe3f3a239a6", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "f09522edb2f6d2b991ee8fe3f3a239a6", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast holds when this is used as an onError action, whose items are always
        // Throwables.
        CinemaListPresenter.onHotMoviesError(this.presenter, (Throwable) obj);
    }
}
