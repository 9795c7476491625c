/*
 * Provides an RxJava Action0 that calls hideFilterView on the page given to create when invoked.
 * Unlike the sibling actions, it calls an instance method on the page directly rather than a
 * static helper.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReloadAction implements rx.functions.Action0 {
    public static ChangeQuickRedirect redirectSlot;
    private final ByMovieCinemaListPage fragment;

    public ReloadAction(final ByMovieCinemaListPage fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action0 create(final ByMovieCinemaListPage fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, redirectSlot, true, "c202d7034637d050e0c8ed72d3c18c0b", 4611686018427387904L, new Class[]{ByMovieCinemaListPage.class}, rx.functions.Action0.class)) {
            return (rx.functions.Action0) PatchProxy.accessDispatch(new Object[]{fragment}, null, redirectSlot, true, "c202d7034637d050e0c8ed72d3c18c0b", new Class[]{ByMovieCinemaListPage.class}, rx.functions.Action0.class);
        } else {
            return new ReloadAction(fragment);
        }
    }

    @Override
    public void call() {
        if (PatchProxy.isSupport(new Object[0], this, redirectSlot, false, "1cc98a98c56f12af051ebc5f775c0753", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectSlot, false, "1cc98a98c56f12af051ebc5f775c0753", new Class[0], Void.TYPE);
        } else {
            // A null fragment throws NullPointerException here because the method is invoked on
            // it; the static helpers used elsewhere receive the page as an argument instead.
            fragment.hideFilterView();
        }
    }
}
