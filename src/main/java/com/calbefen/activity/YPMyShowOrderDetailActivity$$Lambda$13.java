/*
 * Captures a YPMyShowOrderDetailActivity and an order number string and, as an RxJava Action1,
 * forwards each MYPrePayInfoResponse item together with both to the activity's static
 * _lambda$createPrePay$225 method. The string is fixed when lambdaFactory$ runs, so every response
 * is paired with the order number known at creation.
 */
package com.calbefen.activity;

import com.calbefen.model.pay.MYPrePayInfoResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class YPMyShowOrderDetailActivity$$Lambda$13 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final YPMyShowOrderDetailActivity arg$1;
    /**
     * Order number passed in the middle position of the activity call, between the activity and
     * the cast response. It is stored as given, so a null here reaches the activity method as
     * null.
     */
    private final String arg$2;

    public YPMyShowOrderDetailActivity$$Lambda$13(YPMyShowOrderDetailActivity activity, String orderNo) {
        this.arg$1 = activity;
        this.arg$2 = orderNo;
    }

    public static Action1 lambdaFactory$(YPMyShowOrderDetailActivity activity, String orderNo) {
        if (PatchProxy.isSupport(new Object[]{activity, orderNo}, null, changeQuickRedirect, true, "3cf01699ff5b102f65937775b6f052ef", 4611686018427387904L, new Class[]{YPMyShowOrderDetailActivity.class, String.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity, orderNo}, null, changeQuickRedirect, true, "3cf01699ff5b102f65937775b6f052ef", new Class[]{YPMyShowOrderDetailActivity.class, String.class}, Action1.class);
        }
        return new YPMyShowOrderDetailActivity$$Lambda$13(activity, orderNo);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "6ea6a3070a85bf5afa0a53f6c252c68e", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "6ea6a3070a85bf5afa0a53f6c252c68e", new Class[]{Object.class}, Void.TYPE);
        } else {
            YPMyShowOrderDetailActivity._lambda$createPrePay$225(this.arg$1, this.arg$2, (MYPrePayInfoResponse) obj);
        }
    }
}
