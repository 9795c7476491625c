/*
 * Adapts a DealOrderPresenter to rx Action1 so that each error value a stream emits is handed,
 * together with the presenter, to the static showLoadError.
 */
package com.meituan.android.movie.tradebase.dealorder.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OnLoadError implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once in the constructor and passed to every showLoadError call; nothing here checks it
     * for null.
     */
    private final DealOrderPresenter presenter;

    public OnLoadError(final DealOrderPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Unless a redirect answers through PatchProxy, each call allocates a new OnLoadError, so
     * instances are not shared.
     */
    public static rx.functions.Action1 create(final DealOrderPresenter presenter) {
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "3a2795fab69789e9e703c7dde9630748", 4611686018427387904L, new Class[]{DealOrderPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "3a2795fab69789e9e703c7dde9630748", new Class[]{DealOrderPresenter.class}, rx.functions.Action1.class) : new OnLoadError(presenter);
    }

    @Override
    public void call(final Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "e8ed3ab4310a81cc9b810e61e2e4417f", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "e8ed3ab4310a81cc9b810e61e2e4417f", new Class[]{Object.class}, void.class);
        } else {
            // The value must be a Throwable or null; any other type throws ClassCastException
            // before showLoadError runs.
            DealOrderPresenter.showLoadError(presenter, (Throwable) value);
        }
    }
}
