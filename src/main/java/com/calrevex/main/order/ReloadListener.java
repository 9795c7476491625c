/*
 * Bridges CommonLoadView's reload callback to the fragment. When the load view calls commonLoad,
 * this asks ShowOrderFragment.callReloadFirstPage to reload for the fragment captured by create.
 * The callback carries no arguments, so every reload goes to the first page, whatever was loaded
 * before.
 */
package com.calrevex.main.order;

import com.calrevex.base.view.CommonLoadView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReloadListener implements CommonLoadView.CommonLoadListener {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Fragment that reloads; held for as long as the load view keeps this listener.
     */
    private final ShowOrderFragment presenter;

    public ReloadListener(ShowOrderFragment _presenter) {
        this.presenter = _presenter;
    }

    public static CommonLoadView.CommonLoadListener create(ShowOrderFragment _presenter) {
        if (PatchProxy.isSupport(new Object[]{_presenter}, null, quickRedirect, true, "73b154d37c152f8050905d70ba0181b6", 4611686018427387904L, new Class[]{ShowOrderFragment.class}, CommonLoadView.CommonLoadListener.class)) {
            return (CommonLoadView.CommonLoadListener) PatchProxy.accessDispatch(new Object[]{_presenter}, null, quickRedirect, true, "73b154d37c152f8050905d70ba0181b6", new Class[]{ShowOrderFragment.class}, CommonLoadView.CommonLoadListener.class);
        }

        return new ReloadListener(_presenter);
    }

    @Override
    public void commonLoad() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "c6138c8fd9bb86c329bf73dd2b269998", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "c6138c8fd9bb86c329bf73dd2b269998", new Class[0], Void.TYPE);
            return;
        }

        // No page or state is passed, so the fragment alone decides what the first-page reload
        // resets.
        ShowOrderFragment.callReloadFirstPage(this.presenter);
    }
}
