/*
 * Stateless Rx Func1 that takes a DealPayStatusView and returns its observeError stream, for the
 * switchMap in PayResultPresenter.subscribeViews. Because switchMap drops the previous view's
 * stream when a new view arrives, only errors from the newest view reach StatusRouteAction and
 * trigger the pending orders route. One instance is built in the static initializer and shared
 * through getInstance.
 */
package com.meituan.android.movie.tradebase.payresult.deal;

import com.meituan.android.movie.tradebase.payresult.deal.view.DealPayStatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/** Maps a status view to its error stream. */
public final class ViewDataMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The instance keeps no state, so any number of presenters can share it.
     */
    private static ViewDataMapper INSTANCE;
    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "5dbe56ee42113173c1704d6fff609b26",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "5dbe56ee42113173c1704d6fff609b26", new Class[0], Void.TYPE);
        } else
            INSTANCE = new ViewDataMapper();
    }

    public static rx.functions.Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "e0e19fc55c3104a3c933043a8cc7e72b",
                4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy
                        .accessDispatch(new Object[0], null, changeQuickRedirect, true,
                                "e0e19fc55c3104a3c933043a8cc7e72b", new Class[0], rx.functions.Func1.class) : INSTANCE;
    }

    @Override
    public Object call(Object view) {
        // The result must be an rx.Observable because switchMap subscribes to it. An item that is
        // not a DealPayStatusView throws ClassCastException here.
        return PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, false,
                "26f1dcb25d7ac1c9c96d7caea1502dd6", 4611686018427387904L, new Class[] { Object.class },
                Object.class) ? (Object) PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect,
                        false, "26f1dcb25d7ac1c9c96d7caea1502dd6", new Class[] { Object.class }, Object.class)
                        : ((DealPayStatusView) view).observeError();
    }
}
