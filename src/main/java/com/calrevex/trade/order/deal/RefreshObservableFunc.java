/*
 * Rx Func1 used in subscribeOrders' flatMap: for each refresh signal it returns the order request
 * from DealOrderListFragment.dispatchRequestOrders, whose emissions flatMap merges into the
 * pipeline. It runs on the io thread chosen just before the flatMap.
 */
package com.calrevex.trade.order.deal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RefreshObservableFunc implements rx.functions.Func1 {

    private final DealOrderListFragment fragment;

    public RefreshObservableFunc(DealOrderListFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Func1 create(DealOrderListFragment fragment) {
        return PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "695b689bb83a37958673b46669befe20", 4611686018427387904L, new Class[]{DealOrderListFragment.class}, rx.functions.Func1.class)
                ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "695b689bb83a37958673b46669befe20", new Class[]{DealOrderListFragment.class}, rx.functions.Func1.class)
                : new RefreshObservableFunc(fragment);
    }
    /**
     * Static hook read by both PatchProxy checks in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect ;
    @Override
    public Object call(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "03e65809d96cad0c27e58a31be44ea3a", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            // When PatchProxy takes the call, its result replaces the request observable.
            return PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "03e65809d96cad0c27e58a31be44ea3a", new Class[]{Object.class}, Object.class);
        }

        // The signal is cast to Boolean and becomes the request's ignoreCache flag.
        return DealOrderListFragment.dispatchRequestOrders(fragment, (Boolean)object);
    }
}
