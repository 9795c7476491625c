/*
 * Supplies an RxJava Action1 that casts each received object to Throwable and passes it, with the
 * captured YPMyShowOrderDetailActivity, to the activity's static _lambda$getShowOrderDetail$224
 * method. Its target shares the getShowOrderDetail part with the one in
 * YPMyShowOrderDetailActivity$$Lambda$11, which takes an OrderDetailWrapper instead.
 */
package com.calbefen.activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class YPMyShowOrderDetailActivity$$Lambda$12 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final YPMyShowOrderDetailActivity arg$1;

    public YPMyShowOrderDetailActivity$$Lambda$12(YPMyShowOrderDetailActivity activity) {
        this.arg$1 = activity;
    }

    public static Action1 lambdaFactory$(YPMyShowOrderDetailActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "f1fffac8553347c6629d4a5f71f292fe", 4611686018427387904L, new Class[]{YPMyShowOrderDetailActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "f1fffac8553347c6629d4a5f71f292fe", new Class[]{YPMyShowOrderDetailActivity.class}, Action1.class);
        }
        return new YPMyShowOrderDetailActivity$$Lambda$12(activity);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // The static changeQuickRedirect is read on each call rather than cached at construction,
        // so its current value decides every invocation.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "e5c74220a542e350e11a7e9e02451f92", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "e5c74220a542e350e11a7e9e02451f92", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A non-Throwable argument fails here with ClassCastException before the activity
            // method runs; null is passed through as is.
            YPMyShowOrderDetailActivity._lambda$getShowOrderDetail$224(this.arg$1, (Throwable) obj);
        }
    }
}
