/*
 * Holds a UserInfoActivity and acts as an Action1 whose call casts the value to MYUserInfo and
 * hands it to that activity's _lambda$null$199. The factory methods make a new holder per call.
 * Every method runs behind a PatchProxy check on changeQuickRedirect, and a reported redirect
 * takes over the call entirely.
 */
package com.calrevex.activity.usercenter;

import com.drarevel.account.model.MYUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class UserInfoActivity$$Lambda$26 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned once by the constructor. Every call forwards to this activity, which stays
     * reachable as long as the wrapper does.
     */
    private final UserInfoActivity arg$1;

    public UserInfoActivity$$Lambda$26(UserInfoActivity userInfoActivity) {
        this.arg$1 = userInfoActivity;
    }

    /**
     * Same result as lambdaFactory$, guarded by a redirect key of its own.
     */
    private static Action1 get$Lambda(UserInfoActivity userInfoActivity) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "303c9bf60e77694161db20be002a4fa8", 4611686018427387904L, new Class[]{UserInfoActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "303c9bf60e77694161db20be002a4fa8", new Class[]{UserInfoActivity.class}, Action1.class);
        }
        return new UserInfoActivity$$Lambda$26(userInfoActivity);
    }

    public static Action1 lambdaFactory$(UserInfoActivity userInfoActivity) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "b4903b93382d6884e815def1ebb91673", 4611686018427387904L, new Class[]{UserInfoActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "b4903b93382d6884e815def1ebb91673", new Class[]{UserInfoActivity.class}, Action1.class);
        }
        return new UserInfoActivity$$Lambda$26(userInfoActivity);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "3343250dffc51a469d2b5cae30381e06", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "3343250dffc51a469d2b5cae30381e06", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Values other than MYUserInfo or null make this cast throw ClassCastException.
        this.arg$1._lambda$null$199((MYUserInfo) obj);
    }
}
