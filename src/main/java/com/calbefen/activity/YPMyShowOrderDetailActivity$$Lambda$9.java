/*
 * Click listener that captures an activity and an order, and on each click passes both and the
 * clicked view to the static YPMyShowOrderDetailActivity._lambda$generateUnpayButtonView$221.
 * lambdaFactory$ creates instances. Both it and onClick first consult PatchProxy with the shared
 * static changeQuickRedirect, and use the dispatched result instead of their normal body when
 * support is reported.
 */
package com.calbefen.activity;

import android.view.View;

import com.calbefen.model.show.MYShowOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class YPMyShowOrderDetailActivity$$Lambda$9 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final YPMyShowOrderDetailActivity arg$1;
    /**
     * Keeps the reference passed at construction, so later reassignment of the caller's variable
     * does not change what a click forwards.
     */
    private final MYShowOrder arg$2;

    public YPMyShowOrderDetailActivity$$Lambda$9(YPMyShowOrderDetailActivity activity, MYShowOrder order) {
        this.arg$1 = activity;
        this.arg$2 = order;
    }

    public static View.OnClickListener lambdaFactory$(YPMyShowOrderDetailActivity activity, MYShowOrder order) {
        // Checks with the same activity and order in the same positions that the Class array
        // declares.
        if (PatchProxy.isSupport(new Object[]{activity, order}, null, changeQuickRedirect, true, "ec0d8aa90c6d539246892dd4892b8b02", 4611686018427387904L, new Class[]{YPMyShowOrderDetailActivity.class, MYShowOrder.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity, order}, null, changeQuickRedirect, true, "ec0d8aa90c6d539246892dd4892b8b02", new Class[]{YPMyShowOrderDetailActivity.class, MYShowOrder.class}, View.OnClickListener.class);
        }
        // Each call yields a distinct new listener, with no caching.
        return new YPMyShowOrderDetailActivity$$Lambda$9(activity, order);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "791edbc8a97842c71398471c42b5cf25", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            // When dispatched, the forwarding call below is skipped for this click.
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "791edbc8a97842c71398471c42b5cf25", new Class[]{View.class}, Void.TYPE);
        } else {
            // Forwards the activity, then the order, then the clicked view, in that fixed order.
            YPMyShowOrderDetailActivity._lambda$generateUnpayButtonView$221(this.arg$1, this.arg$2, view);
        }
    }
}
