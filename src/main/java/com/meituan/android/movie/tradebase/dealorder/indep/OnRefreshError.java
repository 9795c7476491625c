/*
 * Adapts a DealOrderPresenter to rx Action1 so that each Throwable a stream emits reaches the
 * static showRefreshError; OnLoadError has the same shape but calls showLoadError.
 */
package com.meituan.android.movie.tradebase.dealorder.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OnRefreshError implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stored once by the constructor; each call passes it to showRefreshError unchanged.
     */
    private final DealOrderPresenter presenter;

    public OnRefreshError(final DealOrderPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Without a supported PatchProxy redirect, a fresh OnRefreshError is built for every call.
     */
    public static rx.functions.Action1 create(final DealOrderPresenter presenter) {
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "16f172b911285b52f7417d095b82b794", 4611686018427387904L, new Class[]{DealOrderPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "16f172b911285b52f7417d095b82b794", new Class[]{DealOrderPresenter.class}, rx.functions.Action1.class) : new OnRefreshError(presenter);
    }

    @Override
    public void call(final Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "3989c67fd61acc8a53de6d3eb7ce710d", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
            // When a redirect is present, the dispatch replaces the local body entirely, so
            // showRefreshError is not called.
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "3989c67fd61acc8a53de6d3eb7ce710d", new Class[]{Object.class}, void.class);
        } else {
            // Requires a Throwable or null; any other value throws ClassCastException.
            DealOrderPresenter.showRefreshError(presenter, (Throwable) value);
        }
    }
}
