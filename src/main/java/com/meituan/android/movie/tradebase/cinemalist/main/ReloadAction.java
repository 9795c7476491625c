/*
 * An Action0 that, when called, asks its CinemaListPagePresenter owner to hide its filter dialog;
 * it takes no value, so it fits callbacks that carry no item.
 */
package com.meituan.android.movie.tradebase.cinemalist.main;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action0;

public final class ReloadAction implements Action0 {
    // Robust hot-patch hook; when set, calls are dispatched to the patch instead
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The page presenter whose dialog is hidden; fixed at construction.
     */
    private final CinemaListPagePresenter owner;

    public ReloadAction(CinemaListPagePresenter owner) {
        this.owner = owner;
    }

    /**
     * Returns a new action bound to the owner, unless a patch supplies one instead.
     */
    public static Action0 create(CinemaListPagePresenter owner) {
        if (PatchProxy.isSupport(new Object[]{owner}, null, changeQuickRedirect, true, "1debdc1412c2ae05c93d91476407bb82", 4611686018427387904L, new Class[]{CinemaListPagePresenter.class}, Action0.class)) {
            return (Action0) PatchProxy.accessDispatch(new Object[]{owner}, null, changeQuickRedirect, true, "1debdc1412c2ae05c93d91476407bb82", new Class[]{CinemaListPagePresenter.class}, Action0.class);
        }
        return new ReloadAction(owner);
    }

    @Override // rx.functions.Action0
    public void call() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ea4e2cd1f2bfffc28098b417a05b59ea", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ea4e2cd1f2bfffc28098b417a05b59ea", new Class[0], Void.TYPE);
        } else {
            // Reached only when no patch handles the call; a patched call skips this line.
            this.owner.hideFilterDialog();
        }
    }
}
