/*
 * Wraps a UserInfoActivity as an Action1, so each value delivered to call is cast to MYUserInfo
 * and reaches the activity's _lambda$queryUserInfo$206. Instances carry their activity, and either
 * factory method builds a fresh one. Each method begins with a PatchProxy check against
 * changeQuickRedirect and returns early through the redirect when one is available.
 */
package com.calrevex.activity.usercenter;

import com.drarevel.account.model.MYUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class UserInfoActivity$$Lambda$24 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The activity that receives every forwarded value. It is set only by the constructor.
     */
    private final UserInfoActivity arg$1;

    public UserInfoActivity$$Lambda$24(UserInfoActivity userInfoActivity) {
        this.arg$1 = userInfoActivity;
    }

    /**
     * Creates a wrapper exactly as lambdaFactory$ does, but is checked against its own redirect
     * key.
     */
    private static Action1 get$Lambda(UserInfoActivity userInfoActivity) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "33866fbe8b6b85bef24f5dc74f264d91", 4611686018427387904L, new Class[]{UserInfoActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "33866fbe8b6b85bef24f5dc74f264d91", new Class[]{UserInfoActivity.class}, Action1.class);
        }
        return new UserInfoActivity$$Lambda$24(userInfoActivity);
    }

    public static Action1 lambdaFactory$(UserInfoActivity userInfoActivity) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "4fbd615221838ae1c99f7e1775faf8cb", 4611686018427387904L, new Class[]{UserInfoActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "4fbd615221838ae1c99f7e1775faf8cb", new Class[]{UserInfoActivity.class}, Action1.class);
        }
        return new UserInfoActivity$$Lambda$24(userInfoActivity);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "e3eca43844b8c6bf5399c7a11e9528f3", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "e3eca43844b8c6bf5399c7a11e9528f3", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Only a MYUserInfo or null gets past the cast. Other types throw ClassCastException here.
        this.arg$1._lambda$queryUserInfo$206((MYUserInfo) obj);
    }
}
