/*
 * Builds an RxJava Action1 around a YPMyShowOrderDetailActivity that casts each received object to
 * Throwable and forwards it to the activity's static _lambda$orderCancel$228 method. It mirrors
 * YPMyShowOrderDetailActivity$$Lambda$15 but carries no order number, so the target receives only
 * the activity and the Throwable.
 */
package com.calbefen.activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class YPMyShowOrderDetailActivity$$Lambda$16 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final YPMyShowOrderDetailActivity arg$1;

    /**
     * Stores the activity as given, without a null check; a null activity would be forwarded on
     * every call.
     */
    public YPMyShowOrderDetailActivity$$Lambda$16(YPMyShowOrderDetailActivity activity) {
        this.arg$1 = activity;
    }

    public static Action1 lambdaFactory$(YPMyShowOrderDetailActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "6a03ba8cb4cbffc866475928b92eaa49", 4611686018427387904L, new Class[]{YPMyShowOrderDetailActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "6a03ba8cb4cbffc866475928b92eaa49", new Class[]{YPMyShowOrderDetailActivity.class}, Action1.class);
        }
        return new YPMyShowOrderDetailActivity$$Lambda$16(activity);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // The PatchProxy check runs on every call and reads the static changeQuickRedirect each
        // time.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "3e3f7b046364bf594823e31ec4d6bfa5", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "3e3f7b046364bf594823e31ec4d6bfa5", new Class[]{Object.class}, Void.TYPE);
        } else {
            YPMyShowOrderDetailActivity._lambda$orderCancel$228(this.arg$1, (Throwable) obj);
        }
    }
}
