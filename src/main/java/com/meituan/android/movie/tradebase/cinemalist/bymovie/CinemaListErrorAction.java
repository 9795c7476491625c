/*
 * Routes a Throwable emitted to this Action1 into CinemaListByMoviePresenter.showShowDatesError,
 * passing along the presenter captured by create. Both create and call first let PatchProxy take
 * over through redirectSlot, and fall through to the default body only when it declines.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CinemaListErrorAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect redirectSlot;
    /**
     * Set once in the constructor and passed to the presenter's static method on every call, so
     * this action keeps the presenter reachable for as long as the action itself is referenced.
     */
    private final CinemaListByMoviePresenter presenter;

    public CinemaListErrorAction(final CinemaListByMoviePresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(final CinemaListByMoviePresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, redirectSlot, true, "d34be9666a546b588a849994d567b4e2", 4611686018427387904L, new Class[]{CinemaListByMoviePresenter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, redirectSlot, true, "d34be9666a546b588a849994d567b4e2", new Class[]{CinemaListByMoviePresenter.class}, rx.functions.Action1.class);
        } else {
            return new CinemaListErrorAction(presenter);
        }
    }

    @Override
    public void call(final Object arg) {
        if (PatchProxy.isSupport(new Object[]{arg}, this, redirectSlot, false, "b2788cbbdc28e3b9cff24117949c3fed", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{arg}, this, redirectSlot, false, "b2788cbbdc28e3b9cff24117949c3fed", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Only Throwable values are accepted; anything else fails the cast with
            // ClassCastException.
            CinemaListByMoviePresenter.showShowDatesError(presenter, (Throwable) arg);
        }
    }
}
