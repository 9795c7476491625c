/*
 * Adapts a YPMyShowOrderDetailActivity into an RxJava Action1 that casts its argument to Throwable
 * and hands it to the activity's static _lambda$createPrePay$226 method. Only the activity is
 * captured, unlike YPMyShowOrderDetailActivity$$Lambda$13, which also carries an order number for
 * the createPrePay$225 target.
 */
package com.calbefen.activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class YPMyShowOrderDetailActivity$$Lambda$14 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final YPMyShowOrderDetailActivity arg$1;

    public YPMyShowOrderDetailActivity$$Lambda$14(YPMyShowOrderDetailActivity activity) {
        this.arg$1 = activity;
    }

    public static Action1 lambdaFactory$(YPMyShowOrderDetailActivity activity) {
        // When PatchProxy reports support, the factory returns whatever accessDispatch yields,
        // cast to Action1, and constructs no wrapper.
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "28bf16074bb33f41e6bf61c588a3c3be", 4611686018427387904L, new Class[]{YPMyShowOrderDetailActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "28bf16074bb33f41e6bf61c588a3c3be", new Class[]{YPMyShowOrderDetailActivity.class}, Action1.class);
        }
        return new YPMyShowOrderDetailActivity$$Lambda$14(activity);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "c6d1f7776520ff3e1b471bb843145a7b", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "c6d1f7776520ff3e1b471bb843145a7b", new Class[]{Object.class}, Void.TYPE);
        } else {
            // An object that is not a Throwable triggers ClassCastException here.
            YPMyShowOrderDetailActivity._lambda$createPrePay$226(this.arg$1, (Throwable) obj);
        }
    }
}
