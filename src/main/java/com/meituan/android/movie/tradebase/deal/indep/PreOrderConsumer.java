/*
 * Delivers each MovieDealPreOrder from an RxJava stream straight to the DealOrderView given at
 * construction by calling its showPayPreOrder method. Unlike the presenter-based consumers in this
 * package, it talks to the view directly with no DealPresenter step in between. Both create and
 * call defer to a PatchProxy redirect when changeQuickRedirect supports them.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.android.movie.tradebase.pay.model.MovieDealPreOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PreOrderConsumer implements rx.functions.Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final DealOrderView handler;

    public PreOrderConsumer(final DealOrderView handlerVal) {
        handler = handlerVal;
    }

    public static rx.functions.Action1 create(final DealOrderView handlerVal) {
        return PatchProxy.isSupport(new Object[]{handlerVal}, null, changeQuickRedirect, true, "c3f88974020f20aaf69c013ac9cdf769", 4611686018427387904L, new Class[]{DealOrderView.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{handlerVal}, null, changeQuickRedirect, true, "c3f88974020f20aaf69c013ac9cdf769", new Class[]{DealOrderView.class}, rx.functions.Action1.class) : new PreOrderConsumer(handlerVal);
    }

    @Override // rx.functions.Action1
    public void call(final Object val) {
        if (PatchProxy.isSupport(new Object[]{val}, this, changeQuickRedirect, false, "790f2dd19b207132bd17da25ac7423a7", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{val}, this, changeQuickRedirect, false, "790f2dd19b207132bd17da25ac7423a7", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast requires a MovieDealPreOrder; any other type throws ClassCastException before
        // the view is touched.
        handler.showPayPreOrder((MovieDealPreOrder) val);
    }
}
