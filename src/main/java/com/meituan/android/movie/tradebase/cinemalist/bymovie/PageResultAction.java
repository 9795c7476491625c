/*
 * Feeds each LoadResult emitted to this Action1 into ByMovieCinemaListPage.onPageResult for the
 * page captured by create. Both the factory and call yield to PatchProxy first when redirectSlot
 * supports them.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import com.meituan.android.movie.tradebase.pages.LoadResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PageResultAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect redirectSlot;
    private final ByMovieCinemaListPage fragment;

    public PageResultAction(final ByMovieCinemaListPage fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(final ByMovieCinemaListPage fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, redirectSlot, true, "92c10bc8b0d4aa16e9df8da86f706b07", 4611686018427387904L, new Class[]{ByMovieCinemaListPage.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{fragment}, null, redirectSlot, true, "92c10bc8b0d4aa16e9df8da86f706b07", new Class[]{ByMovieCinemaListPage.class}, rx.functions.Action1.class);
        } else {
            return new PageResultAction(fragment);
        }
    }

    @Override
    public void call(final Object arg) {
        // A true result from isSupport means accessDispatch handles this emission, and
        // onPageResult is not called.
        if (PatchProxy.isSupport(new Object[]{arg}, this, redirectSlot, false, "9f63000bf9b340ee784f5dfdc71678cc", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{arg}, this, redirectSlot, false, "9f63000bf9b340ee784f5dfdc71678cc", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value of another type fails the cast with ClassCastException.
            ByMovieCinemaListPage.onPageResult(fragment, (LoadResult) arg);
        }
    }
}
