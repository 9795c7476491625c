/*
 * Rx Action1 that passes each loaded order list to DealOrderListFragment.dispatchOrdersLoaded,
 * which fills the adapter and sets the list's state. subscribeOrders installs it with doOnNext on
 * the main thread, after the request has run on an io thread.
 */
package com.calrevex.trade.order.deal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class OrdersLoadedAction implements rx.functions.Action1 {

    
    private final DealOrderListFragment fragment;

    public OrdersLoadedAction(DealOrderListFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(DealOrderListFragment fragment) {
        return PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "f22485efec7d02dd582d02efca983ced", 4611686018427387904L, new Class[]{DealOrderListFragment.class}, rx.functions.Action1.class)
                ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "f22485efec7d02dd582d02efca983ced", new Class[]{DealOrderListFragment.class}, rx.functions.Action1.class)
                : new OrdersLoadedAction(fragment);
    }
    /**
     * Static hook read by both PatchProxy checks in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect ;
    @Override
    public void call(Object orders) {
        if (PatchProxy.isSupport(new Object[]{orders}, this, changeQuickRedirect, false, "922169090467dff8eb3732018b44d8a4", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orders}, this, changeQuickRedirect, false, "922169090467dff8eb3732018b44d8a4", new Class[]{Object.class}, Void.TYPE);
            return;
        }

        // Cast to a raw List; a null value passes the cast and onOrdersLoaded handles it like an
        // empty result.
        DealOrderListFragment.dispatchOrdersLoaded(fragment, (List)orders);
    }
}
