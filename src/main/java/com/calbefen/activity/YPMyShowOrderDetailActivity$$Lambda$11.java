/*
 * Turns a YPMyShowOrderDetailActivity into an RxJava Action1 that hands each received item to the
 * activity's static _lambda$getShowOrderDetail$223 method as an OrderDetailWrapper. The factory
 * and call each check PatchProxy first and take the dispatched path when it reports support.
 */
package com.calbefen.activity;

import com.calbefen.model.pay.OrderDetailWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class YPMyShowOrderDetailActivity$$Lambda$11 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final YPMyShowOrderDetailActivity arg$1;

    public YPMyShowOrderDetailActivity$$Lambda$11(YPMyShowOrderDetailActivity activity) {
        this.arg$1 = activity;
    }

    public static Action1 lambdaFactory$(YPMyShowOrderDetailActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "39baf1b2f26ca198d0aeae1d6e134ca0", 4611686018427387904L, new Class[]{YPMyShowOrderDetailActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "39baf1b2f26ca198d0aeae1d6e134ca0", new Class[]{YPMyShowOrderDetailActivity.class}, Action1.class);
        }
        return new YPMyShowOrderDetailActivity$$Lambda$11(activity);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "190efdbd2df9d2e7a1145e1553c51369", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "190efdbd2df9d2e7a1145e1553c51369", new Class[]{Object.class}, Void.TYPE);
        } else {
            YPMyShowOrderDetailActivity._lambda$getShowOrderDetail$223(this.arg$1, (OrderDetailWrapper) obj);
        }
    }
}
