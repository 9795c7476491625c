package com.meituan.android.movie.tradebase.dealorder.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Adapter that maps each incoming value to the presenter's fetchRefresh call for the same presenter.
 */
public final class LoadMoreFunc implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final DealOrderPresenter presenter;

    public LoadMoreFunc(final DealOrderPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Factory that yields either the patched result or a new wrapper around the given presenter.
     */
    public static rx.functions.Func1 create(final DealOrderPresenter presenter) {
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "d52bd2a1103316d8aef90c5e353ffee5", 4611686018427387904L, new Class[]{DealOrderPresenter.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "d52bd2a1103316d8aef90c5e353ffee5", new Class[]{DealOrderPresenter.class}, rx.functions.Func1.class) : new LoadMoreFunc(presenter);
    }

    @Override
    public Object call(Object value) {
        // The value must be a Long; any other type throws a ClassCastException here instead of
        // reaching fetchRefresh.
        return PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "a5556285d38e60b4509d0e5554ad2b3f", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "a5556285d38e60b4509d0e5554ad2b3f", new Class[]{Object.class}, Object.class) : DealOrderPresenter.fetchRefresh(presenter, (Long) value);
    }
}
