/*
 * Packages a UserInfoActivity as an Action1. Each value passed to call is cast to MYUserInfo and
 * handed to that activity's _lambda$onActivityResult$204. The factory methods create one new
 * wrapper per call around the given activity. Every method checks PatchProxy with
 * changeQuickRedirect first, and when a redirect is reported, the call is dispatched there and the
 * body below is skipped.
 */
package com.calrevex.activity.usercenter;

import com.drarevel.account.model.MYUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class UserInfoActivity$$Lambda$22 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured activity. A null passed to the constructor fails only later, in call.
     */
    private final UserInfoActivity arg$1;

    public UserInfoActivity$$Lambda$22(UserInfoActivity userInfoActivity) {
        this.arg$1 = userInfoActivity;
    }

    /**
     * Mirrors lambdaFactory$ under a separate redirect key.
     */
    private static Action1 get$Lambda(UserInfoActivity userInfoActivity) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "8a8ab14ec98f2354f877fe5227ca4f7e", 4611686018427387904L, new Class[]{UserInfoActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "8a8ab14ec98f2354f877fe5227ca4f7e", new Class[]{UserInfoActivity.class}, Action1.class);
        }
        return new UserInfoActivity$$Lambda$22(userInfoActivity);
    }

    public static Action1 lambdaFactory$(UserInfoActivity userInfoActivity) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "01d6542a62a05bd2ff2a56ea947cca3f", 4611686018427387904L, new Class[]{UserInfoActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "01d6542a62a05bd2ff2a56ea947cca3f", new Class[]{UserInfoActivity.class}, Action1.class);
        }
        return new UserInfoActivity$$Lambda$22(userInfoActivity);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "888a8539717e18cb6a0622d283d66808", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "888a8539717e18cb6a0622d283d66808", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // A null value passes the cast unchanged. A value of another type throws
        // ClassCastException.
        this.arg$1._lambda$onActivityResult$204((MYUserInfo) obj);
    }
}
