/*
 * Binds a YPMyShowOrderDetailActivity and an MYShowOrder into a View.OnClickListener whose clicks
 * reach the activity's static _lambda$generateUnpayButtonView$222 method. Both values are fixed
 * when lambdaFactory$ builds the listener, so a click always uses the order captured then, not any
 * order the activity holds later. PatchProxy can divert either the factory or onClick.
 */
package com.calbefen.activity;

import android.view.View;

import com.calbefen.model.show.MYShowOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class YPMyShowOrderDetailActivity$$Lambda$10 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final YPMyShowOrderDetailActivity arg$1;
    /**
     * Order captured with the listener; the same reference is passed on every click, so binding a
     * different order needs a new listener.
     */
    private final MYShowOrder arg$2;

    public YPMyShowOrderDetailActivity$$Lambda$10(YPMyShowOrderDetailActivity activity, MYShowOrder order) {
        this.arg$1 = activity;
        this.arg$2 = order;
    }

    public static View.OnClickListener lambdaFactory$(YPMyShowOrderDetailActivity activity, MYShowOrder order) {
        if (PatchProxy.isSupport(new Object[]{activity, order}, null, changeQuickRedirect, true, "6c7b6a14fb6d4c334e31bae8c6e96021", 4611686018427387904L, new Class[]{YPMyShowOrderDetailActivity.class, MYShowOrder.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity, order}, null, changeQuickRedirect, true, "6c7b6a14fb6d4c334e31bae8c6e96021", new Class[]{YPMyShowOrderDetailActivity.class, MYShowOrder.class}, View.OnClickListener.class);
        }
        return new YPMyShowOrderDetailActivity$$Lambda$10(activity, order);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "a38f4510bb340917a755ca7e6ab581b8", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "a38f4510bb340917a755ca7e6ab581b8", new Class[]{View.class}, Void.TYPE);
        } else {
            // The clicked view is forwarded as the third argument, after the captured activity and
            // order.
            YPMyShowOrderDetailActivity._lambda$generateUnpayButtonView$222(this.arg$1, this.arg$2, view);
        }
    }
}
