/*
 * Forwards each value emitted to this Action1 to ByMovieCinemaListPage.onFilterChanged, cast to
 * CinemaFilterParams, together with the page given to create. Both the factory and the callback
 * first offer the call to PatchProxy through redirectSlot.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import com.meituan.android.movie.tradebase.cinema.CinemaFilterParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CinemaItemAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect redirectSlot;
    private final ByMovieCinemaListPage fragment;

    public CinemaItemAction(final ByMovieCinemaListPage fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(final ByMovieCinemaListPage fragment) {
        // When PatchProxy.isSupport accepts the call, the returned Action1 is whatever
        // accessDispatch yields, cast to Action1, and no CinemaItemAction is built.
        if (PatchProxy.isSupport(new Object[]{fragment}, null, redirectSlot, true, "a4a36e566514b0f25f5f03dd2c19cd69", 4611686018427387904L, new Class[]{ByMovieCinemaListPage.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{fragment}, null, redirectSlot, true, "a4a36e566514b0f25f5f03dd2c19cd69", new Class[]{ByMovieCinemaListPage.class}, rx.functions.Action1.class);
        } else {
            return new CinemaItemAction(fragment);
        }
    }

    @Override
    public void call(final Object arg) {
        // The cast to CinemaFilterParams is checked only at runtime, so a mismatched emission
        // throws ClassCastException here.
        if (PatchProxy.isSupport(new Object[]{arg}, this, redirectSlot, false, "144fc4345259f4993f0db3dc241e7568", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{arg}, this, redirectSlot, false, "144fc4345259f4993f0db3dc241e7568", new Class[]{Object.class}, Void.TYPE);
        } else {
            ByMovieCinemaListPage.onFilterChanged(fragment, (CinemaFilterParams) arg);
        }
    }
}
