/*
 * Rx Action1 that turns each item from the deal adapter's fetchPayment stream into a refund
 * navigation through DealOrderListFragment.dispatchNavigateToRefund. refreshOrders subscribes a
 * fresh instance after every successful load.
 */
package com.calrevex.trade.order.deal;

import com.meituan.android.movie.tradebase.dealorder.MovieDealOrderItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RefundAction implements rx.functions.Action1 {

    private final DealOrderListFragment fragment;

    public RefundAction(DealOrderListFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(DealOrderListFragment fragment) {
        return PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "1582970b675dd22f6dd9d7b469b65e7b", 4611686018427387904L, new Class[]{DealOrderListFragment.class}, rx.functions.Action1.class)
                ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "1582970b675dd22f6dd9d7b469b65e7b", new Class[]{DealOrderListFragment.class}, rx.functions.Action1.class)
                : new RefundAction(fragment);
    }
    /**
     * Static hook read by both PatchProxy checks in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect ;
    @Override
    public void call(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "fb273bb5ddb9e9eaef94408bdfab7940", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "fb273bb5ddb9e9eaef94408bdfab7940", new Class[]{Object.class}, Void.TYPE);
            return;
        }

        // Each value must be a MovieDealOrderItem; its refundJumpUrl is the web page opened.
        DealOrderListFragment.dispatchNavigateToRefund(fragment, (MovieDealOrderItem)object);
    }
}
