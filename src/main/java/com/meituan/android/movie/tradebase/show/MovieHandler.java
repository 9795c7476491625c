/*
 * Delivers each Movie emitted through this RxJava Action1 to the static
 * MovieShowPresenter.onMovieSelected, with the presenter stored at construction passed explicitly.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class MovieHandler implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Never reassigned, so every emitted Movie goes to the same presenter.
     */
    private final MovieShowPresenter presenter;

    public MovieHandler(MovieShowPresenter movieShowPresenter) {
        this.presenter = movieShowPresenter;
    }

    public static Action1 create(MovieShowPresenter movieShowPresenter) {
        // Returns a freshly built handler unless PatchProxy reports a patch, in which case the
        // patch's Action1 is returned.
        return PatchProxy.isSupport(new Object[]{movieShowPresenter}, null, changeQuickRedirect, true, "f94325f9fc5a6ec32054649553489768", 4611686018427387904L, new Class[]{MovieShowPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{movieShowPresenter}, null, changeQuickRedirect, true, "f94325f9fc5a6ec32054649553489768", new Class[]{MovieShowPresenter.class}, Action1.class) : new MovieHandler(movieShowPresenter);
    }

    @Override
    public void call(Object obj) {
        // A patch, if present, handles the value, and the method returns without casting it.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "1d2ba9209c9255c8e1009fdcee55ee1d", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "1d2ba9209c9255c8e1009fdcee55ee1d", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Null passes the cast and is forwarded.
        MovieShowPresenter.onMovieSelected(this.presenter, (Movie) obj);
    }
}
