/*
 * Wraps a call to ByMovieCinemaListPage.onMovieInfoLogin in an RxJava Action0 bound to the page
 * passed to create. Each invocation checks PatchProxy against redirectSlot first, and runs the
 * page method only if that check fails.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RefreshAction implements rx.functions.Action0 {
    public static ChangeQuickRedirect redirectSlot;
    private final ByMovieCinemaListPage fragment;

    public RefreshAction(final ByMovieCinemaListPage fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action0 create(final ByMovieCinemaListPage fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, redirectSlot, true, "aacc19a885c1d062e9171f7e0875c01a", 4611686018427387904L, new Class[]{ByMovieCinemaListPage.class}, rx.functions.Action0.class)) {
            return (rx.functions.Action0) PatchProxy.accessDispatch(new Object[]{fragment}, null, redirectSlot, true, "aacc19a885c1d062e9171f7e0875c01a", new Class[]{ByMovieCinemaListPage.class}, rx.functions.Action0.class);
        } else {
            return new RefreshAction(fragment);
        }
    }

    @Override
    public void call() {
        // No arguments are involved, so the check sends empty arrays and Void.TYPE as the result
        // type.
        if (PatchProxy.isSupport(new Object[0], this, redirectSlot, false, "a91ebe9fcb6f707cceff4759789cf107", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectSlot, false, "a91ebe9fcb6f707cceff4759789cf107", new Class[0], Void.TYPE);
        } else {
            ByMovieCinemaListPage.onMovieInfoLogin(fragment);
        }
    }
}
