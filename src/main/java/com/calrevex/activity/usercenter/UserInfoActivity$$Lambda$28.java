/*
 * Wraps a UserInfoActivity as an RxJava Action1 that casts each emitted value to MYUserInfo and
 * hands it to _lambda$null$190. Every method is guarded by PatchProxy: when a replacement is
 * registered through changeQuickRedirect it is invoked instead and the built-in body is skipped.
 */
package com.calrevex.activity.usercenter;

import com.drarevel.account.model.MYUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class UserInfoActivity$$Lambda$28 implements Action1 {
    /**
     * Public and static so PatchProxy can see one shared redirect for all instances of this
     * wrapper.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The activity captured at construction; the wrapper keeps no other state.
     */
    private final UserInfoActivity arg$1;

    public UserInfoActivity$$Lambda$28(UserInfoActivity userInfoActivity) {
        this.arg$1 = userInfoActivity;
    }

    /**
     * Static guard passes null as the receiver and true for the static flag, unlike call, which
     * passes itself and false.
     */
    private static Action1 get$Lambda(UserInfoActivity userInfoActivity) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "ea90671349cc3541cbe026e3302ad994", 4611686018427387904L, new Class[]{UserInfoActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "ea90671349cc3541cbe026e3302ad994", new Class[]{UserInfoActivity.class}, Action1.class);
        }
        return new UserInfoActivity$$Lambda$28(userInfoActivity);
    }

    /**
     * Returns a new wrapper on every call when no redirect applies, so two subscriptions get
     * distinct objects.
     */
    public static Action1 lambdaFactory$(UserInfoActivity userInfoActivity) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "54bc72bcac3917cb7072b10f429e8e20", 4611686018427387904L, new Class[]{UserInfoActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "54bc72bcac3917cb7072b10f429e8e20", new Class[]{UserInfoActivity.class}, Action1.class);
        }
        return new UserInfoActivity$$Lambda$28(userInfoActivity);
    }

    /**
     * Only MYUserInfo values, or null, get through the cast; anything else throws
     * ClassCastException and the activity method never runs.
     */
    @Override // rx.functions.b
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "ad737ce036f5f847f17bdeb67d2ac1de", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "ad737ce036f5f847f17bdeb67d2ac1de", new Class[]{Object.class}, Void.TYPE);
        } else {
            this.arg$1._lambda$null$190((MYUserInfo) obj);
        }
    }
}
