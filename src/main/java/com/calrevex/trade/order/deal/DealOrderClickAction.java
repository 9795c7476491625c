/*
 * Wraps an adapter and an order item in an RxJava Action1, so a throttled click stream on a row's
 * action button can report which item was tapped. DealOrderAdapter.getView makes one through
 * create on each bind. call forwards to DealOrderAdapter.forwardActionClick, which publishes the
 * item on the adapter's action stream. A replacement registered in patchRedirect handles the call
 * instead when PatchProxy supports it.
 */
package com.calrevex.trade.order.deal;

import com.meituan.android.movie.tradebase.dealorder.MovieDealOrderItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DealOrderClickAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Captured at bind time so the click reports the bound item itself rather than a position.
     */
    private final DealOrderAdapter adapter;
    private final MovieDealOrderItem orderItem;

    public DealOrderClickAction(DealOrderAdapter dealOrderAdapter, MovieDealOrderItem movieDealOrderItem) {
        this.adapter = dealOrderAdapter;
        this.orderItem = movieDealOrderItem;
    }

    /**
     * Factory used by getView; routing creation through it lets a PatchProxy replacement supply
     * the action instead.
     */
    public static rx.functions.Action1 create(DealOrderAdapter dealOrderAdapter, MovieDealOrderItem movieDealOrderItem) {
        return PatchProxy.isSupport(new Object[]{dealOrderAdapter, movieDealOrderItem}, null, patchRedirect, true, "166b15abba3c953be9598d689495a749", 4611686018427387904L, new Class[]{DealOrderAdapter.class, MovieDealOrderItem.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{dealOrderAdapter, movieDealOrderItem}, null, patchRedirect, true, "166b15abba3c953be9598d689495a749", new Class[]{DealOrderAdapter.class, MovieDealOrderItem.class}, rx.functions.Action1.class) : new DealOrderClickAction(dealOrderAdapter, movieDealOrderItem);
    }

    @Override
    public void call(Object click) {
        if (PatchProxy.isSupport(new Object[]{click}, this, patchRedirect, false, "0e63ab38eeb7bcc3d8da854baf99728d", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{click}, this, patchRedirect, false, "0e63ab38eeb7bcc3d8da854baf99728d", new Class[]{Object.class}, Void.TYPE);
        } else {
            // click is the click event from rxbinding, typed Void; only the captured item is
            // emitted.
            DealOrderAdapter.forwardActionClick(this.adapter, this.orderItem, (Void) click);
        }
    }
}
