/*
 * Click listener that holds an activity, an order and a boolean flag, and on each click passes
 * them with the clicked view to a static method of YPMyShowOrderDetailActivity. Instances come
 * from lambdaFactory$. Both the factory and onClick first ask PatchProxy, using the shared static
 * changeQuickRedirect, whether to dispatch elsewhere, and use that result in place of their normal
 * body when it says yes.
 */
package com.calbefen.activity;

import android.view.View;

import com.calbefen.model.show.MYShowOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class YPMyShowOrderDetailActivity$$Lambda$4 implements View.OnClickListener {
    /**
     * Static, so one value is shared by the factory and every instance, and each PatchProxy check
     * in this class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final YPMyShowOrderDetailActivity arg$1;
    private final MYShowOrder arg$2;
    private final boolean arg$3;

    public YPMyShowOrderDetailActivity$$Lambda$4(YPMyShowOrderDetailActivity activity, MYShowOrder order, boolean z) {
        this.arg$1 = activity;
        this.arg$2 = order;
        this.arg$3 = z;
    }

    public static View.OnClickListener lambdaFactory$(YPMyShowOrderDetailActivity activity, MYShowOrder order, boolean z) {
        // The boolean travels as a Byte, 1 for true and 0 for false, so z = true is sent as Byte
        // 1, while the Class array still declares Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{activity, order, new Byte(z ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "6bf2797d97dfdc849c6a1012ab6b906e", 4611686018427387904L, new Class[]{YPMyShowOrderDetailActivity.class, MYShowOrder.class, Boolean.TYPE}, View.OnClickListener.class)) {
            // Gets the same arguments and types as the isSupport check, without the trailing long,
            // and its result is cast and returned instead of a new listener.
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity, order, new Byte(z ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "6bf2797d97dfdc849c6a1012ab6b906e", new Class[]{YPMyShowOrderDetailActivity.class, MYShowOrder.class, Boolean.TYPE}, View.OnClickListener.class);
        }
        // Each call builds a new instance with no caching, so two calls with equal arguments give
        // two distinct listeners.
        return new YPMyShowOrderDetailActivity$$Lambda$4(activity, order, z);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "0da2a2839085abe1798bdcff2493a1cd", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "0da2a2839085abe1798bdcff2493a1cd", new Class[]{View.class}, Void.TYPE);
        } else {
            // The fields go in constructor order, activity then order then flag, followed by the
            // clicked view.
            YPMyShowOrderDetailActivity._lambda$generatQRCodeView$216(this.arg$1, this.arg$2, this.arg$3, view);
        }
    }
}
