/*
 * Pairs a YPMyShowOrderDetailActivity with an order number string and, as an RxJava Action1, casts
 * each item to OrderCancelWrapper and passes it, along with both captured values, to the
 * activity's static _lambda$orderCancel$227 method. PatchProxy is consulted first in the factory
 * and in call, and a positive answer replaces the normal body with accessDispatch.
 */
package com.calbefen.activity;

import com.calbefen.model.pay.OrderCancelWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class YPMyShowOrderDetailActivity$$Lambda$15 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final YPMyShowOrderDetailActivity arg$1;
    /**
     * Captured order number, fixed for the life of this action and passed before the cast item.
     */
    private final String arg$2;

    public YPMyShowOrderDetailActivity$$Lambda$15(YPMyShowOrderDetailActivity activity, String orderNo) {
        this.arg$1 = activity;
        this.arg$2 = orderNo;
    }

    public static Action1 lambdaFactory$(YPMyShowOrderDetailActivity activity, String orderNo) {
        if (PatchProxy.isSupport(new Object[]{activity, orderNo}, null, changeQuickRedirect, true, "7fcf8d5dc33f6146fce8861782597e7f", 4611686018427387904L, new Class[]{YPMyShowOrderDetailActivity.class, String.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity, orderNo}, null, changeQuickRedirect, true, "7fcf8d5dc33f6146fce8861782597e7f", new Class[]{YPMyShowOrderDetailActivity.class, String.class}, Action1.class);
        }
        return new YPMyShowOrderDetailActivity$$Lambda$15(activity, orderNo);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "ab89eb75d3639c1446bbd44af0d1206c", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "ab89eb75d3639c1446bbd44af0d1206c", new Class[]{Object.class}, Void.TYPE);
        } else {
            // An item of another type stops here with ClassCastException, and the activity method
            // is then not reached.
            YPMyShowOrderDetailActivity._lambda$orderCancel$227(this.arg$1, this.arg$2, (OrderCancelWrapper) obj);
        }
    }
}
