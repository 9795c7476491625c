/*
 * Gives CinemaListPagePresenter an Action1 that forwards each incoming signal to onRefreshEvent
 * for the presenter captured by create. The signal carries no data, since it is only cast to Void.
 * Like the other entry points, create and call yield to a PatchProxy dispatch when a patch reports
 * support.
 */
package com.meituan.android.movie.tradebase.cinemalist.main;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/** Passes a reset signal on to the presenter. */
public final class RefreshDoneAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final CinemaListPagePresenter controller;

    public static Action1 create(CinemaListPagePresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "4a99d3c2ae0abc06e477b40c1e1f5da5", 4611686018427387904L, new Class[]{CinemaListPagePresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "4a99d3c2ae0abc06e477b40c1e1f5da5", new Class[]{CinemaListPagePresenter.class}, Action1.class);
        }
        return new RefreshDoneAction(presenter);
    }

    public RefreshDoneAction(CinemaListPagePresenter presenter) {
        this.controller = presenter;
    }

    @Override
    public void call(Object signal) {
        if (PatchProxy.isSupport(new Object[]{signal}, this, patchRedirect, false, "fb62559c30c99725f40b3c3a9797c99e", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{signal}, this, patchRedirect, false, "fb62559c30c99725f40b3c3a9797c99e", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast to Void lets only null or a Void instance through, and any other value throws
        // ClassCastException, so the upstream stream must emit null-valued signals.
        CinemaListPagePresenter.onRefreshEvent(this.controller, (Void) signal);
    }
}
