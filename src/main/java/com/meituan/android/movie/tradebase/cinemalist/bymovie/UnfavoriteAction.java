/*
 * Forwards each Long emitted to this Action1 to ByMovieCinemaListPage.blockOnMovieId, together
 * with the page captured by create. As in the other actions, PatchProxy is checked against
 * redirectSlot before building an instance and before each forward.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UnfavoriteAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect redirectSlot;
    private final ByMovieCinemaListPage fragment;

    public UnfavoriteAction(final ByMovieCinemaListPage fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(final ByMovieCinemaListPage fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, redirectSlot, true, "1135f4d3961d5137e1b1ac46b111b951", 4611686018427387904L, new Class[]{ByMovieCinemaListPage.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{fragment}, null, redirectSlot, true, "1135f4d3961d5137e1b1ac46b111b951", new Class[]{ByMovieCinemaListPage.class}, rx.functions.Action1.class);
        } else {
            return new UnfavoriteAction(fragment);
        }
    }

    @Override
    public void call(final Object arg) {
        // A true isSupport result hands this emission to accessDispatch, so blockOnMovieId is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{arg}, this, redirectSlot, false, "5c20119d3b2ef119621cddf2a07cf778", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{arg}, this, redirectSlot, false, "5c20119d3b2ef119621cddf2a07cf778", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Values that are not Long fail the cast; null passes through to blockOnMovieId.
            ByMovieCinemaListPage.blockOnMovieId(fragment, (Long) arg);
        }
    }
}
