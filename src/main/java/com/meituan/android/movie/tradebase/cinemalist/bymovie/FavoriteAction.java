/*
 * Forwards each Long emitted to this Action1, together with the page passed to create, to
 * ByMovieCinemaListPage.showLoadingOnMovieId. Construction and every call first check PatchProxy
 * against redirectSlot.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FavoriteAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect redirectSlot;
    private final ByMovieCinemaListPage fragment;

    public FavoriteAction(final ByMovieCinemaListPage fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(final ByMovieCinemaListPage fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, redirectSlot, true, "5a5ed47fb059724f72361f92af931bd2", 4611686018427387904L, new Class[]{ByMovieCinemaListPage.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{fragment}, null, redirectSlot, true, "5a5ed47fb059724f72361f92af931bd2", new Class[]{ByMovieCinemaListPage.class}, rx.functions.Action1.class);
        } else {
            return new FavoriteAction(fragment);
        }
    }

    @Override
    public void call(final Object arg) {
        // When the check succeeds, accessDispatch runs instead, and showLoadingOnMovieId is
        // skipped for that value.
        if (PatchProxy.isSupport(new Object[]{arg}, this, redirectSlot, false, "a5f11fa3b7afa11739bba852ed0b7aea", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{arg}, this, redirectSlot, false, "a5f11fa3b7afa11739bba852ed0b7aea", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The emission must be a Long or null; a mismatched value fails the cast here rather
            // than inside the page.
            ByMovieCinemaListPage.showLoadingOnMovieId(fragment, (Long) arg);
        }
    }
}
