/*
 * Adapts an RxJava Action1 callback to ByMovieCinemaListPage. create builds an instance bound to
 * one page, and each emitted value is cast to Long and passed with that page to
 * showLoadingOnPendingMovieId.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CinemaIdAction implements rx.functions.Action1 {
    /**
     * Shared by every instance. PatchProxy reads it in both create and call to decide whether the
     * default body runs or accessDispatch takes over.
     */
    public static ChangeQuickRedirect redirectSlot;
    private final ByMovieCinemaListPage fragment;

    public CinemaIdAction(final ByMovieCinemaListPage fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(final ByMovieCinemaListPage fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, redirectSlot, true, "df5f06998d763ab3a2a1a7a9c7e598a5", 4611686018427387904L, new Class[]{ByMovieCinemaListPage.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{fragment}, null, redirectSlot, true, "df5f06998d763ab3a2a1a7a9c7e598a5", new Class[]{ByMovieCinemaListPage.class}, rx.functions.Action1.class);
        } else {
            return new CinemaIdAction(fragment);
        }
    }

    @Override
    public void call(final Object arg) {
        // A value that is not a Long fails the cast with ClassCastException before the page is
        // reached; a null passes the cast unchanged.
        if (PatchProxy.isSupport(new Object[]{arg}, this, redirectSlot, false, "ff6ea0c2db938928a50f9eb4293c3d7a", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{arg}, this, redirectSlot, false, "ff6ea0c2db938928a50f9eb4293c3d7a", new Class[]{Object.class}, Void.TYPE);
        } else {
            ByMovieCinemaListPage.showLoadingOnPendingMovieId(fragment, (Long) arg);
        }
    }
}
