/*
 * Forwards each item it receives, typed as Void, to CinemaListPagePresenter.openHotList for the
 * owner captured at creation, so it fits streams that signal an event without a value.
 */
package com.meituan.android.movie.tradebase.cinemalist.main;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class RefreshAction implements Action1 {
    // Robust hot-patch hook; when set, calls are dispatched to the patch instead
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The page presenter whose hot list is opened; fixed at construction.
     */
    private final CinemaListPagePresenter owner;

    public RefreshAction(CinemaListPagePresenter owner) {
        this.owner = owner;
    }

    /**
     * Returns a new action bound to the owner, unless a patch supplies one instead.
     */
    public static Action1 create(CinemaListPagePresenter owner) {
        if (PatchProxy.isSupport(new Object[]{owner}, null, changeQuickRedirect, true, "ff6e8bbf2ffc793165d689a25ad1f5fa", 4611686018427387904L, new Class[]{CinemaListPagePresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{owner}, null, changeQuickRedirect, true, "ff6e8bbf2ffc793165d689a25ad1f5fa", new Class[]{CinemaListPagePresenter.class}, Action1.class);
        }
        return new RefreshAction(owner);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "8c5d5f2817f5806c11998b912ddcc361", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "8c5d5f2817f5806c11998b912ddcc361", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Only null can be cast to Void, so any non-null item throws ClassCastException here.
        CinemaListPagePresenter.openHotList(this.owner, (Void) obj);
    }
}
