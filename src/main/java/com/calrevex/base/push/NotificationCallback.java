/*
 * RxJava Action1 that passes each parsed push message to a PushMessageStore. PushReceiver
 * subscribes it as the success callback of its parse pipeline.
 */
package com.calrevex.base.push;

import com.dianping.base.push.pushservice.PushMessageStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

import rx.functions.Action1;

public final class NotificationCallback implements Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Captured at construction. forHelper creates a fresh callback on each call, so each
     * subscription keeps the store that was current when it was set up.
     */
    private final PushMessageStore helper;

    public NotificationCallback(PushMessageStore helper) {
        this.helper = helper;
    }

    public static Action1 forHelper(PushMessageStore helper) {
        return PatchProxy.isSupport(new Object[]{helper}, null, changeQuickRedirect, true, "8eae9f075ebba257fc49bec0207d6630", 4611686018427387904L, new Class[]{PushMessageStore.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{helper}, null, changeQuickRedirect, true, "8eae9f075ebba257fc49bec0207d6630", new Class[]{PushMessageStore.class}, Action1.class) : new NotificationCallback(helper);
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "adda2cceb4a2c144a4a194760fb34266", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "adda2cceb4a2c144a4a194760fb34266", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The value must be the JSONObject produced by IntentToJsonFunc. Anything else fails
            // the cast, and the helper is not called.
            helper.handleMessage((JSONObject) o);
        }
    }
}
