/*
 * Carries each order id from the view's observeOrderId stream, which DealPresenter.subscribeSubmit
 * subscribes to, into DealPresenter.refreshPreOrder, using the presenter captured at construction.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class IdConsumer implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final DealPresenter presenter;

    public IdConsumer(final DealPresenter dealPresenter) {
        this.presenter = dealPresenter;
    }

    public static rx.functions.Action1 create(final DealPresenter dealPresenter) {
        // Builds a new consumer for each call unless PatchProxy supplies one through
        // accessDispatch.
        return (rx.functions.Action1) (PatchProxy.isSupport(new Object[]{dealPresenter}, null, patchRedirect, true, "9997332b0418540ae2cd29222bc315e9", 4611686018427387904L, new Class[]{DealPresenter.class}, rx.functions.Action1.class) ? PatchProxy.accessDispatch(new Object[]{dealPresenter}, null, patchRedirect, true, "9997332b0418540ae2cd29222bc315e9", new Class[]{DealPresenter.class}, rx.functions.Action1.class) : new IdConsumer(dealPresenter));
    }

    @Override
    public void call(Object obj) {
        // The value must be a Long or null, and any other type throws ClassCastException at this
        // cast.
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "30ae592d0ec069276d581932be15c0d1", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "30ae592d0ec069276d581932be15c0d1", new Class[]{Object.class}, Void.TYPE);
        } else {
            DealPresenter.refreshPreOrder(this.presenter, (Long) obj);
        }
    }
}
