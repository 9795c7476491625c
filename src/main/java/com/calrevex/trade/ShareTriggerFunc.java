/*
 * Turns each share click into a new observable built by the activity, giving the flatMap step of
 * the click chain a separate source of permission results for each click. createFunc ties an
 * instance to one activity. call casts the click item to Void and forwards it through the static
 * callCreateShareObservable bridge.
 */
package com.calrevex.trade;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareTriggerFunc implements rx.functions.Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieFansMeetingShareActivity activity;

    public ShareTriggerFunc(MovieFansMeetingShareActivity movieFansMeetingShareActivity) {
        this.activity = movieFansMeetingShareActivity;
    }

    public static rx.functions.Func1 createFunc(MovieFansMeetingShareActivity movieFansMeetingShareActivity) {
        // When PatchProxy reports a redirect for this method, the patched code supplies the
        // function and the constructor below is not reached.
        if (PatchProxy.isSupport(new Object[]{movieFansMeetingShareActivity}, null, changeQuickRedirect, true, "271ce6de2c71211ffb60e5109dde2a99", 4611686018427387904L, new Class[]{MovieFansMeetingShareActivity.class}, rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{movieFansMeetingShareActivity}, null, changeQuickRedirect, true, "271ce6de2c71211ffb60e5109dde2a99", new Class[]{MovieFansMeetingShareActivity.class}, rx.functions.Func1.class);
        }
        return new ShareTriggerFunc(movieFansMeetingShareActivity);
    }

    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "9742d34b1f109e8f34e2b6176231c4d5", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "9742d34b1f109e8f34e2b6176231c4d5", new Class[]{Object.class}, Object.class);
        }
        // RxView clicks emit Void items, so the cast holds. flatMap merges the returned
        // observable, and IdentityBooleanFunc then casts whatever it emits to Boolean.
        return MovieFansMeetingShareActivity.callCreateShareObservable(this.activity, (Void) obj);
    }
}
