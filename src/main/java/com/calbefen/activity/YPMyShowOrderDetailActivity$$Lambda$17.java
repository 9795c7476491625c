/*
 * Wraps a YPMyShowOrderDetailActivity as an RxJava Action1 that casts each received object to
 * MYAnnounceResponse and passes it to the activity's static _lambda$loadAnnounce$229 method.
 * Instances come from lambdaFactory$, which instead returns a PatchProxy-dispatched object when
 * isSupport says so.
 */
package com.calbefen.activity;

import com.calbefen.model.show.MYAnnounceResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class YPMyShowOrderDetailActivity$$Lambda$17 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The same activity reference is used for every item delivered, and the action holds no other
     * instance state.
     */
    private final YPMyShowOrderDetailActivity arg$1;

    public YPMyShowOrderDetailActivity$$Lambda$17(YPMyShowOrderDetailActivity activity) {
        this.arg$1 = activity;
    }

    public static Action1 lambdaFactory$(YPMyShowOrderDetailActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "95c7d3ee7767e33c8eaed24f72dcf581", 4611686018427387904L, new Class[]{YPMyShowOrderDetailActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "95c7d3ee7767e33c8eaed24f72dcf581", new Class[]{YPMyShowOrderDetailActivity.class}, Action1.class);
        }
        return new YPMyShowOrderDetailActivity$$Lambda$17(activity);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // When isSupport returns true, only accessDispatch runs and the activity method below is
        // skipped for this item.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "cbfb89710654ea3771aff4135383d4c3", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "cbfb89710654ea3771aff4135383d4c3", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast throws ClassCastException for any item that is not an MYAnnounceResponse;
            // null passes through unchanged.
            YPMyShowOrderDetailActivity._lambda$loadAnnounce$229(this.arg$1, (MYAnnounceResponse) obj);
        }
    }
}
