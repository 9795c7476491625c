/*
 * Provides an RxJava Action1 that casts its argument to Throwable and sends it, with the captured
 * YPMyShowOrderDetailActivity, to the activity's static _lambda$loadAnnounce$230 method. Its
 * target shares the loadAnnounce part with YPMyShowOrderDetailActivity$$Lambda$17, which takes an
 * MYAnnounceResponse.
 */
package com.calbefen.activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class YPMyShowOrderDetailActivity$$Lambda$18 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final YPMyShowOrderDetailActivity arg$1;

    public YPMyShowOrderDetailActivity$$Lambda$18(YPMyShowOrderDetailActivity activity) {
        this.arg$1 = activity;
    }

    public static Action1 lambdaFactory$(YPMyShowOrderDetailActivity activity) {
        // The Object array and the Class array passed to both PatchProxy calls list the factory's
        // single parameter and its type in matching positions.
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "a47addc814e5a2fa27209571265aee77", 4611686018427387904L, new Class[]{YPMyShowOrderDetailActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "a47addc814e5a2fa27209571265aee77", new Class[]{YPMyShowOrderDetailActivity.class}, Action1.class);
        }
        return new YPMyShowOrderDetailActivity$$Lambda$18(activity);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "4a859bc7cfaa99532b94bcf6d4605676", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "4a859bc7cfaa99532b94bcf6d4605676", new Class[]{Object.class}, Void.TYPE);
        } else {
            YPMyShowOrderDetailActivity._lambda$loadAnnounce$230(this.arg$1, (Throwable) obj);
        }
    }
}
