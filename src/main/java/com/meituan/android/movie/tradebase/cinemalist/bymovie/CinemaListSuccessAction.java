/*
 * Hands each List emitted to this Action1 to CinemaListByMoviePresenter.showCinemas, along with
 * the presenter given to create. PatchProxy is consulted through redirectSlot before construction
 * and before each forward.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class CinemaListSuccessAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect redirectSlot;
    private final CinemaListByMoviePresenter presenter;

    public CinemaListSuccessAction(final CinemaListByMoviePresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(final CinemaListByMoviePresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, redirectSlot, true, "87cac48661dda4c36c49433bbbe61601", 4611686018427387904L, new Class[]{CinemaListByMoviePresenter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, redirectSlot, true, "87cac48661dda4c36c49433bbbe61601", new Class[]{CinemaListByMoviePresenter.class}, rx.functions.Action1.class);
        } else {
            return new CinemaListSuccessAction(presenter);
        }
    }

    @Override
    public void call(final Object arg) {
        // If isSupport returns true, the dispatch replaces the whole body, so showCinemas is not
        // reached for that emission.
        if (PatchProxy.isSupport(new Object[]{arg}, this, redirectSlot, false, "640994f66e9f071dd5725b6ef4e6f893", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{arg}, this, redirectSlot, false, "640994f66e9f071dd5725b6ef4e6f893", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast is to raw List, so element types are not checked here; a value that is not
            // a List throws ClassCastException.
            CinemaListByMoviePresenter.showCinemas(presenter, (List) arg);
        }
    }
}
