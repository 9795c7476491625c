package com.meituan.android.movie.tradebase.cinemalist.main;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action0;

/** Asks the presenter to scroll the list back to its top. */
public final class LoadAction implements Action0 {
    public static ChangeQuickRedirect patchRedirect;
    private final CinemaListPresenter2 controller;

    public static Action0 create(CinemaListPresenter2 cinemaListPresenter2) {
        if (PatchProxy.isSupport(new Object[]{cinemaListPresenter2}, null, patchRedirect, true, "1fd7cffbba8f6fe17b5a165d31554857", 4611686018427387904L, new Class[]{CinemaListPresenter2.class}, Action0.class)) {
            return (Action0) PatchProxy.accessDispatch(new Object[]{cinemaListPresenter2}, null, patchRedirect, true, "1fd7cffbba8f6fe17b5a165d31554857", new Class[]{CinemaListPresenter2.class}, Action0.class);
        }
        return new LoadAction(cinemaListPresenter2);
    }

    public LoadAction(CinemaListPresenter2 cinemaListPresenter2) {
        // The presenter is stored so that a later call can reach it without any arguments.
        this.controller = cinemaListPresenter2;
    }

    @Override
    public void call() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3959c407962b36ddfa7c268f2b6218f6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            // A patch swaps out the scroll entirely; nothing runs after dispatch.
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3959c407962b36ddfa7c268f2b6218f6", new Class[0], Void.TYPE);
            return;
        }
        // Takes no input, so it can serve as a callback for other components, as
        // FilterChangeListener does.
        CinemaListPresenter2.scrollToListTop(this.controller);
    }
}
