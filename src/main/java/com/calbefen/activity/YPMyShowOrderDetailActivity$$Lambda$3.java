/*
 * Captures a YPMyShowOrderDetailActivity and an MYShowOrder and, as a View.OnClickListener, routes
 * each click to the activity's static _lambda$generateVenueView$215 method with the activity, the
 * order and the clicked view, in that order. The order is bound when lambdaFactory$ runs, so each
 * listener keeps the order it was built for.
 */
package com.calbefen.activity;

import android.view.View;

import com.calbefen.model.show.MYShowOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class YPMyShowOrderDetailActivity$$Lambda$3 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final YPMyShowOrderDetailActivity arg$1;
    private final MYShowOrder arg$2;

    public YPMyShowOrderDetailActivity$$Lambda$3(YPMyShowOrderDetailActivity activity, MYShowOrder order) {
        this.arg$1 = activity;
        this.arg$2 = order;
    }

    public static View.OnClickListener lambdaFactory$(YPMyShowOrderDetailActivity activity, MYShowOrder order) {
        // The two captured values are wrapped in an Object array and matched by a Class array of
        // the same length and order. PatchProxy receives null as the target object because the
        // factory is static.
        if (PatchProxy.isSupport(new Object[]{activity, order}, null, changeQuickRedirect, true, "4601a806f243d91b5dbd21cc90f365c7", 4611686018427387904L, new Class[]{YPMyShowOrderDetailActivity.class, MYShowOrder.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity, order}, null, changeQuickRedirect, true, "4601a806f243d91b5dbd21cc90f365c7", new Class[]{YPMyShowOrderDetailActivity.class, MYShowOrder.class}, View.OnClickListener.class);
        }
        return new YPMyShowOrderDetailActivity$$Lambda$3(activity, order);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "8a489af3a9acaed6ea9a97b823dd28d1", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "8a489af3a9acaed6ea9a97b823dd28d1", new Class[]{View.class}, Void.TYPE);
        } else {
            YPMyShowOrderDetailActivity._lambda$generateVenueView$215(this.arg$1, this.arg$2, view);
        }
    }
}
