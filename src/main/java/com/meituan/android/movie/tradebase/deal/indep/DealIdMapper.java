/*
 * Acts as an RxJava Func1 that maps each emitted id, cast to Long, to whatever
 * DealPresenter.queryDeal returns for the presenter captured at construction. Both the create
 * factory and call defer to PatchProxy.accessDispatch when the redirect in changeQuickRedirect
 * supports them, and in that case they return the patched result instead.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DealIdMapper implements rx.functions.Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final DealPresenter presenter;

    public DealIdMapper(final DealPresenter presenterVal) {
        presenter = presenterVal;
    }

    public static rx.functions.Func1 create(final DealPresenter presenterVal) {
        return PatchProxy.isSupport(new Object[]{presenterVal}, null, changeQuickRedirect, true, "fc967bede1c799f7dc7e17e8242234f8", 4611686018427387904L, new Class[]{DealPresenter.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{presenterVal}, null, changeQuickRedirect, true, "fc967bede1c799f7dc7e17e8242234f8", new Class[]{DealPresenter.class}, rx.functions.Func1.class) : new DealIdMapper(presenterVal);
    }

    @Override // rx.functions.Func1
    public Object call(Object val) {
        if (PatchProxy.isSupport(new Object[]{val}, this, changeQuickRedirect, false, "1b63ba02337b42b21b49c239f18bf389", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{val}, this, changeQuickRedirect, false, "1b63ba02337b42b21b49c239f18bf389", new Class[]{Object.class}, Object.class);
        }
        // The cast accepts only a Long, so an Integer id fails with ClassCastException instead of
        // being widened.
        return DealPresenter.queryDeal(presenter, (Long) val);
    }
}
