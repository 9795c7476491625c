/*
 * Click listener bound to one MovieLoadingLayoutBase that passes each click, with the clicked
 * view, to that class's static handleEmptyClick.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoadingRetryClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction; every click is reported against this layout.
     */
    private final MovieLoadingLayoutBase owner;

    public LoadingRetryClickListener(MovieLoadingLayoutBase owner) {
        this.owner = owner;
    }

    /**
     * Equivalent to the constructor, typed as the plain listener interface. When PatchProxy
     * supports the call, its dispatch result is returned instead.
     */
    public static View.OnClickListener create(MovieLoadingLayoutBase owner) {
        if (PatchProxy.isSupport(new Object[]{owner}, null, changeQuickRedirect, true, "6ba758deac56fca4ce2faf77374c2345", 4611686018427387904L, new Class[]{MovieLoadingLayoutBase.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{owner}, null, changeQuickRedirect, true, "6ba758deac56fca4ce2faf77374c2345", new Class[]{MovieLoadingLayoutBase.class}, View.OnClickListener.class);
        }
        return new LoadingRetryClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        // When PatchProxy supports the call, its dispatch replaces the forwarding below.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "6cd9522facf29e8d3a610bc1db805251", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "6cd9522facf29e8d3a610bc1db805251", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Calls handleEmptyClick, not handleErrorClick, with the owning layout and the clicked
        // view.
        MovieLoadingLayoutBase.handleEmptyClick(owner, v);
    }
}
