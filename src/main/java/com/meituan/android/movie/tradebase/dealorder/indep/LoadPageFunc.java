package com.meituan.android.movie.tradebase.dealorder.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Adapter that forwards each incoming value to DealOrderPresenter.fetchOrder, so the presenter's
 * static handler can be passed where an rx.functions.Func1 is expected.
 */
public final class LoadPageFunc implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final DealOrderPresenter presenter;

    public LoadPageFunc(final DealOrderPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Factory that yields either the patched result or a new wrapper around the given presenter.
     */
    public static rx.functions.Func1 create(final DealOrderPresenter presenter) {
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "519e905542c032ca172a0aca4394eb5f", 4611686018427387904L, new Class[]{DealOrderPresenter.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "519e905542c032ca172a0aca4394eb5f", new Class[]{DealOrderPresenter.class}, rx.functions.Func1.class) : new LoadPageFunc(presenter);
    }

    @Override
    public Object call(Object value) {
        // The value must be a Long; any other type fails the cast with a ClassCastException before
        // fetchOrder runs.
        return PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "97d7eb640b4ef871fe8d5946325cac4c", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "97d7eb640b4ef871fe8d5946325cac4c", new Class[]{Object.class}, Object.class) : DealOrderPresenter.fetchOrder(presenter, (Long) value);
    }
}
