/*
 * Adapts a UserInfoActivity to an RxJava Action1: each emitted value is cast to MYUserInfo and
 * passed to the activity's _lambda$null$193. The two factories and call first ask PatchProxy
 * whether a replacement is registered through changeQuickRedirect, and run their own body only
 * when none is.
 */
package com.calrevex.activity.usercenter;

import com.drarevel.account.model.MYUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class UserInfoActivity$$Lambda$27 implements Action1 {
    /**
     * Static, so one redirect is shared by every instance; PatchProxy reads it on each guarded
     * call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor, so a wrapper always forwards to the same activity.
     */
    private final UserInfoActivity arg$1;

    public UserInfoActivity$$Lambda$27(UserInfoActivity userInfoActivity) {
        this.arg$1 = userInfoActivity;
    }

    /**
     * Builds a fresh wrapper, unless PatchProxy dispatches the call, in which case its result is
     * returned as is.
     */
    private static Action1 get$Lambda(UserInfoActivity userInfoActivity) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "8da5c76b77417bbc92b9d357ec3fd1f9", 4611686018427387904L, new Class[]{UserInfoActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "8da5c76b77417bbc92b9d357ec3fd1f9", new Class[]{UserInfoActivity.class}, Action1.class);
        }
        return new UserInfoActivity$$Lambda$27(userInfoActivity);
    }

    /**
     * Public entry point; without a redirect each call returns a new instance, not a cached one.
     */
    public static Action1 lambdaFactory$(UserInfoActivity userInfoActivity) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "f0e2b1c6afd1f03ee2123db7ea016958", 4611686018427387904L, new Class[]{UserInfoActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "f0e2b1c6afd1f03ee2123db7ea016958", new Class[]{UserInfoActivity.class}, Action1.class);
        }
        return new UserInfoActivity$$Lambda$27(userInfoActivity);
    }

    /**
     * A null value passes the cast and reaches the activity as null; a value of any other type
     * throws ClassCastException before the activity is called.
     */
    @Override // rx.functions.b
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "471d1af6f62c342836d1a6351e5eb50a", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "471d1af6f62c342836d1a6351e5eb50a", new Class[]{Object.class}, Void.TYPE);
        } else {
            this.arg$1._lambda$null$193((MYUserInfo) obj);
        }
    }
}
