/*
 * Turns each MovieCinema emitted by an RxJava stream into a call to the static
 * MovieShowPresenter.onCinemaDetailClick, passing the presenter given to the constructor as the
 * first argument.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CinemaSelectA implements Action1 {
    /**
     * Hot-patch hook read by the PatchProxy checks in create and call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieShowPresenter presenter;

    public CinemaSelectA(MovieShowPresenter movieShowPresenter) {
        this.presenter = movieShowPresenter;
    }

    public static Action1 create(MovieShowPresenter movieShowPresenter) {
        // Returns a new CinemaSelectA per call unless a patch answers instead; the presenter is
        // stored as given.
        return PatchProxy.isSupport(new Object[]{movieShowPresenter}, null, changeQuickRedirect, true, "c3aa8fcb6b8cb84cd1c9a6c508329f87", 4611686018427387904L, new Class[]{MovieShowPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{movieShowPresenter}, null, changeQuickRedirect, true, "c3aa8fcb6b8cb84cd1c9a6c508329f87", new Class[]{MovieShowPresenter.class}, Action1.class) : new CinemaSelectA(movieShowPresenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "d57cd6cacd998cbd7a31961802118bf4", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "d57cd6cacd998cbd7a31961802118bf4", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Emitting anything but a MovieCinema throws ClassCastException here; a null passes
        // through to the presenter.
        MovieShowPresenter.onCinemaDetailClick(this.presenter, (MovieCinema) obj);
    }
}
