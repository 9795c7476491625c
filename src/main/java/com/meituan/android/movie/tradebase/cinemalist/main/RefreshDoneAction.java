package com.meituan.android.movie.tradebase.cinemalist.main;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/** Passes a reset signal on to the presenter. */
public final class RefreshDoneAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final CinemaListPresenter2 controller;

    public static Action1 create(CinemaListPresenter2 cinemaListPresenter2) {
        if (PatchProxy.isSupport(new Object[]{cinemaListPresenter2}, null, patchRedirect, true, "4a99d3c2ae0abc06e477b40c1e1f5da5", 4611686018427387904L, new Class[]{CinemaListPresenter2.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{cinemaListPresenter2}, null, patchRedirect, true, "4a99d3c2ae0abc06e477b40c1e1f5da5", new Class[]{CinemaListPresenter2.class}, Action1.class);
        }
        return new RefreshDoneAction(cinemaListPresenter2);
    }

    public RefreshDoneAction(CinemaListPresenter2 cinemaListPresenter2) {
        // Keeps the presenter this action reports to for as long as the action is subscribed.
        this.controller = cinemaListPresenter2;
    }

    @Override
    public void call(Object signal) {
        // A patched call returns right after dispatch, so the presenter is then not told of the
        // signal.
        if (PatchProxy.isSupport(new Object[]{signal}, this, patchRedirect, false, "fb62559c30c99725f40b3c3a9797c99e", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{signal}, this, patchRedirect, false, "fb62559c30c99725f40b3c3a9797c99e", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast to Void means the signal must be null or a Void; any other object throws
        // ClassCastException.
        CinemaListPresenter2.onRefreshEvent(this.controller, (Void) signal);
    }
}
