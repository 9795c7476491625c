/*
 * Receives MovieCinema values from an RxJava subscription and forwards each to the static
 * MovieShowPresenter.onCinemaMapClick, together with the presenter bound when the handler was
 * built.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CinemaSelectB implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final, so the target presenter cannot change after construction.
     */
    private final MovieShowPresenter presenter;

    public CinemaSelectB(MovieShowPresenter movieShowPresenter) {
        this.presenter = movieShowPresenter;
    }

    public static Action1 create(MovieShowPresenter movieShowPresenter) {
        // Static factory that yields a new instance per call when no patch is installed, and
        // otherwise the patch's result.
        return PatchProxy.isSupport(new Object[]{movieShowPresenter}, null, changeQuickRedirect, true, "7b7523eb18f3522a325b437c04d46ebb", 4611686018427387904L, new Class[]{MovieShowPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{movieShowPresenter}, null, changeQuickRedirect, true, "7b7523eb18f3522a325b437c04d46ebb", new Class[]{MovieShowPresenter.class}, Action1.class) : new CinemaSelectB(movieShowPresenter);
    }

    @Override
    public void call(Object obj) {
        // A patched call consumes the value itself and returns before the cast, so no forwarding
        // happens.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "ef3c7587a3f0a2f008180f5aea7ce9d7", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "ef3c7587a3f0a2f008180f5aea7ce9d7", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // A non-MovieCinema value fails this cast with ClassCastException.
        MovieShowPresenter.onCinemaMapClick(this.presenter, (MovieCinema) obj);
    }
}
