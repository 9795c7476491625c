/*
 * Routes each MovieDealPreOrder it receives, along with the presenter held from construction, to
 * DealPresenter.showPreOrder. It handles the same value type as PreOrderConsumer, but goes through
 * the presenter instead of calling the view. create returns a new consumer for each call, and both
 * create and call first yield to a matching PatchProxy redirect.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.android.movie.tradebase.pay.model.MovieDealPreOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PreOrderResultConsumer implements rx.functions.Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final DealPresenter presenter;

    public PreOrderResultConsumer(final DealPresenter presenterVal) {
        presenter = presenterVal;
    }

    public static rx.functions.Action1 create(final DealPresenter presenterVal) {
        return PatchProxy.isSupport(new Object[]{presenterVal}, null, changeQuickRedirect, true, "6ea1dead74045b0d2650d9ded3d2cb98", 4611686018427387904L, new Class[]{DealPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenterVal}, null, changeQuickRedirect, true, "6ea1dead74045b0d2650d9ded3d2cb98", new Class[]{DealPresenter.class}, rx.functions.Action1.class) : new PreOrderResultConsumer(presenterVal);
    }

    @Override // rx.functions.Action1
    public void call(final Object val) {
        if (PatchProxy.isSupport(new Object[]{val}, this, changeQuickRedirect, false, "02ddf5d368b2af7ddc496263114ffae7", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{val}, this, changeQuickRedirect, false, "02ddf5d368b2af7ddc496263114ffae7", new Class[]{Object.class}, Void.TYPE);
            // Returning here prevents the presenter from being called a second time after the
            // patch has handled the value.
            return;
        }
        // A value of the wrong type throws ClassCastException here, so nothing reaches the
        // presenter.
        DealPresenter.showPreOrder(presenter, (MovieDealPreOrder) val);
    }
}
