/*
 * Binds a DealOrderAdapter and one MovieDealOrderItem into an Rx Action1 callback: each value it
 * receives is passed, cast to Void, together with the stored item, to the adapter's static
 * forwardRefundClick. The factory lets PatchProxy supply the callback instead, and call lets
 * PatchProxy take each invocation the same way.
 */
package com.calrevex.trade.order.deal;

import com.meituan.android.movie.tradebase.dealorder.MovieDealOrderItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DeleteOrderAction implements rx.functions.Action1 {

    /**
     * Adapter and item are fixed at creation, so one instance serves one item.
     */
    private final DealOrderAdapter adapter;
    private final MovieDealOrderItem item;

    public DeleteOrderAction(DealOrderAdapter adapter, MovieDealOrderItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public static rx.functions.Action1 create(DealOrderAdapter adapter, MovieDealOrderItem item) {
        return PatchProxy.isSupport(new Object[]{adapter, item}, null, changeQuickRedirect, true, "8dcd3d98fe85a7e87343ea99318ec553", 4611686018427387904L, new Class[]{DealOrderAdapter.class, MovieDealOrderItem.class}, rx.functions.Action1.class)
                ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{adapter, item}, null, changeQuickRedirect, true, "8dcd3d98fe85a7e87343ea99318ec553", new Class[]{DealOrderAdapter.class, MovieDealOrderItem.class}, rx.functions.Action1.class)
                : new DeleteOrderAction(adapter, item);
    }
    /**
     * Static hook read by both PatchProxy checks in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect ;
    @Override
    public void call(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "ced8b804443d1bca4a7435a6fcb739d1", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "ced8b804443d1bca4a7435a6fcb739d1", new Class[]{Object.class}, Void.TYPE);
            return;
        }

        // The cast to Void succeeds only for null; any other value throws ClassCastException here.
        DealOrderAdapter.forwardRefundClick(adapter, item, (Void)object);
    }
}
