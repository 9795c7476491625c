/*
 * Wraps CinemaListPagePresenter.scrollToListTop as an argument-free Action0 bound to one presenter
 * and built through create. Both create and call hand off to PatchProxy when a patch exists. The
 * scroll request is the only work call does.
 */
package com.meituan.android.movie.tradebase.cinemalist.main;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action0;

/** Asks the presenter to scroll the list back to its top. */
public final class LoadAction implements Action0 {
    public static ChangeQuickRedirect patchRedirect;
    private final CinemaListPagePresenter controller;

    public static Action0 create(CinemaListPagePresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "1fd7cffbba8f6fe17b5a165d31554857", 4611686018427387904L, new Class[]{CinemaListPagePresenter.class}, Action0.class)) {
            return (Action0) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "1fd7cffbba8f6fe17b5a165d31554857", new Class[]{CinemaListPagePresenter.class}, Action0.class);
        }
        return new LoadAction(presenter);
    }

    public LoadAction(CinemaListPagePresenter presenter) {
        this.controller = presenter;
    }

    @Override
    public void call() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3959c407962b36ddfa7c268f2b6218f6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3959c407962b36ddfa7c268f2b6218f6", new Class[0], Void.TYPE);
            // Returning here stops the original scroll from running in addition to the patched
            // version.
            return;
        }
        CinemaListPagePresenter.scrollToListTop(this.controller);
    }
}
