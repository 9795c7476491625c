/*
 * Wraps a DealOrderCouponsView as an RxJava Action1, so that each MovieDealOrder the stream emits
 * is handed to DealOrderCouponsView.applyRefundButtonText together with that view. Both create and
 * call first ask PatchProxy.isSupport; when it answers true, the result of
 * PatchProxy.accessDispatch is used instead of the local body. Otherwise create builds a fresh
 * instance for the given view, and call casts the item and forwards it.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import com.meituan.android.movie.tradebase.deal.model.MovieDealOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderConsumer implements rx.functions.Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view passed to every applyRefundButtonText call. It is fixed at construction, so one
     * instance always serves one view.
     */
    private final DealOrderCouponsView helper;

    public OrderConsumer(DealOrderCouponsView dealOrderCouponsView) {
        this.helper = dealOrderCouponsView;
    }

    public static rx.functions.Action1 create(DealOrderCouponsView dealOrderCouponsView) {
        if (PatchProxy.isSupport(new Object[]{dealOrderCouponsView}, null, changeQuickRedirect, true,
                "b61f6a6a3543217bbd832f677285317b", 4611686018427387904L,
                new Class[]{DealOrderCouponsView.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{dealOrderCouponsView}, null,
                    changeQuickRedirect, true, "b61f6a6a3543217bbd832f677285317b",
                    new Class[]{DealOrderCouponsView.class}, rx.functions.Action1.class);
        } else {
            // A new object is made on every call, so two calls with the same view give two
            // distinct actions.
            return new OrderConsumer(dealOrderCouponsView);
        }
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false,
                "c749ae1e5052b0b36de114d52c1e43f6", 4611686018427387904L,
                new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false,
                    "c749ae1e5052b0b36de114d52c1e43f6", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast throws ClassCastException if the stream emits anything other than a
            // MovieDealOrder. A null item passes the cast and is forwarded as null.
            DealOrderCouponsView.applyRefundButtonText(this.helper, (MovieDealOrder) obj);
        }
    }

}
