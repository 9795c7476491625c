/*
 * Click listener bound to one MovieLoadingLayoutBase that passes each click, with the clicked
 * view, to that class's static handleErrorClick.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoadingClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction; every click is reported against this layout.
     */
    private final MovieLoadingLayoutBase owner;

    public LoadingClickListener(MovieLoadingLayoutBase owner) {
        this.owner = owner;
    }

    /**
     * Equivalent to the constructor, typed as the plain listener interface. When PatchProxy
     * supports the call, its dispatch result is returned instead.
     */
    public static View.OnClickListener create(MovieLoadingLayoutBase owner) {
        if (PatchProxy.isSupport(new Object[]{owner}, null, changeQuickRedirect, true, "4276c97af74f3e83798b08a83d1208b1", 4611686018427387904L, new Class[]{MovieLoadingLayoutBase.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{owner}, null, changeQuickRedirect, true, "4276c97af74f3e83798b08a83d1208b1", new Class[]{MovieLoadingLayoutBase.class}, View.OnClickListener.class);
        }
        return new LoadingClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        // When PatchProxy supports the call, its dispatch replaces the forwarding below.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "50740c1c7c39f1d55556fe9d2a2b0335", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "50740c1c7c39f1d55556fe9d2a2b0335", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Passes both the owning layout and the clicked view, so the static handler knows which
        // layout and which view were clicked.
        MovieLoadingLayoutBase.handleErrorClick(owner, v);
    }
}
