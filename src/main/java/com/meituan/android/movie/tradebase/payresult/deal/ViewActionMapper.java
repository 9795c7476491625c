/*
 * Stateless Rx Func1 that takes a DealPayStatusView and returns its observeDeals stream, for the
 * switchMap in PayResultPresenter.subscribeStatusRoute. switchMap unsubscribes from the previous
 * inner stream when a new view arrives, so only the newest view's deal events reach
 * PayStatusCallback. One instance is built in the static initializer and shared through
 * getInstance.
 */
package com.meituan.android.movie.tradebase.payresult.deal;

import com.meituan.android.movie.tradebase.payresult.deal.view.DealPayStatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/** Maps a status view to its deals stream. */
public final class ViewActionMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The instance keeps no state, so any number of presenters can share it.
     */
    private static ViewActionMapper INSTANCE;
    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "1661b8ec4f422817422569bd5857c7c1",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "1661b8ec4f422817422569bd5857c7c1", new Class[0], Void.TYPE);
        } else
            INSTANCE = new ViewActionMapper();
    }

    public static rx.functions.Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "351c98fe9862353975117776e4b0f55b",
                4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy
                        .accessDispatch(new Object[0], null, changeQuickRedirect, true,
                                "351c98fe9862353975117776e4b0f55b", new Class[0], rx.functions.Func1.class) : INSTANCE;
    }

    @Override
    public Object call(Object view) {
        // The result must be an rx.Observable because switchMap subscribes to it. An item that is
        // not a DealPayStatusView throws ClassCastException here.
        return PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, false,
                "b072aca3b77f8959f61ea7d7aa555773", 4611686018427387904L, new Class[] { Object.class },
                Object.class) ? (Object) PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect, false,
                        "b072aca3b77f8959f61ea7d7aa555773", new Class[] { Object.class }, Object.class)
                        : ((DealPayStatusView) view).observeDeals();
    }
}
