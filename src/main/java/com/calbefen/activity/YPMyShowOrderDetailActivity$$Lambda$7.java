/*
 * Click listener that captures an activity, an order's DeliveryVO and the order, and on each click
 * passes all three and the clicked view to the static
 * YPMyShowOrderDetailActivity._lambda$generateCodeSelfView$219. lambdaFactory$ builds instances.
 * It and onClick each consult PatchProxy with the shared static changeQuickRedirect first, and use
 * the dispatched result instead when support is reported.
 */
package com.calbefen.activity;

import android.view.View;

import com.calbefen.model.show.MYShowOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class YPMyShowOrderDetailActivity$$Lambda$7 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final YPMyShowOrderDetailActivity arg$1;
    /**
     * Stored apart from arg$3, so a caller can pass a DeliveryVO that is not taken from that
     * order; nothing here checks that they match.
     */
    private final MYShowOrder.DeliveryVO arg$2;
    private final MYShowOrder arg$3;

    /**
     * The parameter order, activity then DeliveryVO then order, must match what lambdaFactory$
     * passes and what onClick forwards.
     */
    public YPMyShowOrderDetailActivity$$Lambda$7(YPMyShowOrderDetailActivity activity, MYShowOrder.DeliveryVO deliveryVO, MYShowOrder order) {
        this.arg$1 = activity;
        this.arg$2 = deliveryVO;
        this.arg$3 = order;
    }

    public static View.OnClickListener lambdaFactory$(YPMyShowOrderDetailActivity activity, MYShowOrder.DeliveryVO deliveryVO, MYShowOrder order) {
        // The Class array lists the nested type MYShowOrder.DeliveryVO, matching the second
        // element of the argument array.
        if (PatchProxy.isSupport(new Object[]{activity, deliveryVO, order}, null, changeQuickRedirect, true, "d5622086f3c4db8888e3d490fc4f5029", 4611686018427387904L, new Class[]{YPMyShowOrderDetailActivity.class, MYShowOrder.DeliveryVO.class, MYShowOrder.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity, deliveryVO, order}, null, changeQuickRedirect, true, "d5622086f3c4db8888e3d490fc4f5029", new Class[]{YPMyShowOrderDetailActivity.class, MYShowOrder.DeliveryVO.class, MYShowOrder.class}, View.OnClickListener.class);
        }
        // A new listener on every call, with no caching.
        return new YPMyShowOrderDetailActivity$$Lambda$7(activity, deliveryVO, order);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "60a0f1e07aa58954ac9c14f939f72914", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            // When dispatched, the forwarding call is skipped for this click.
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "60a0f1e07aa58954ac9c14f939f72914", new Class[]{View.class}, Void.TYPE);
        } else {
            // Passes the DeliveryVO before the order, the same order as the fields, then the view.
            YPMyShowOrderDetailActivity._lambda$generateCodeSelfView$219(this.arg$1, this.arg$2, this.arg$3, view);
        }
    }
}
