/*
 * Adapts a UserInfoActivity into an Action1 that forwards each MYUserInfo it receives to
 * _lambda$onActivityResult$205 on that activity. No instance is cached: both factory methods
 * construct a new one around the activity passed in. PatchProxy decides first whether
 * changeQuickRedirect redirects each method, and the local code runs only when it does not.
 */
package com.calrevex.activity.usercenter;

import com.drarevel.account.model.MYUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class UserInfoActivity$$Lambda$23 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held for the wrapper's whole life and never reassigned.
     */
    private final UserInfoActivity arg$1;

    public UserInfoActivity$$Lambda$23(UserInfoActivity userInfoActivity) {
        this.arg$1 = userInfoActivity;
    }

    private static Action1 get$Lambda(UserInfoActivity userInfoActivity) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "75155deb52ef29270c502c7894615236", 4611686018427387904L, new Class[]{UserInfoActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "75155deb52ef29270c502c7894615236", new Class[]{UserInfoActivity.class}, Action1.class);
        }
        return new UserInfoActivity$$Lambda$23(userInfoActivity);
    }

    /**
     * Returns a new wrapper each time, so the caller may keep or drop it without affecting any
     * other caller.
     */
    public static Action1 lambdaFactory$(UserInfoActivity userInfoActivity) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "8e584970d0ca2ea84438f9bfaca364be", 4611686018427387904L, new Class[]{UserInfoActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "8e584970d0ca2ea84438f9bfaca364be", new Class[]{UserInfoActivity.class}, Action1.class);
        }
        return new UserInfoActivity$$Lambda$23(userInfoActivity);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "ff6806a95d596125320f3202eb3ea086", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "ff6806a95d596125320f3202eb3ea086", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast fails with ClassCastException for anything other than a MYUserInfo or null.
        this.arg$1._lambda$onActivityResult$205((MYUserInfo) obj);
    }
}
