/*
 * Turns a UserInfoActivity into an Action1 that casts each received value to MYUserInfo and calls
 * the activity's _lambda$onActivityResult$203 with it. Each factory call makes a new instance,
 * which keeps its activity for its whole life. PatchProxy is consulted at the top of every method,
 * and a matching redirect on changeQuickRedirect replaces the local body.
 */
package com.calrevex.activity.usercenter;

import com.drarevel.account.model.MYUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class UserInfoActivity$$Lambda$21 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Target of every call, fixed at construction.
     */
    private final UserInfoActivity arg$1;

    public UserInfoActivity$$Lambda$21(UserInfoActivity userInfoActivity) {
        this.arg$1 = userInfoActivity;
    }

    /**
     * Same construction as lambdaFactory$, checked under a separate redirect key.
     */
    private static Action1 get$Lambda(UserInfoActivity userInfoActivity) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "a5d8585cc47a1b1fb14f68bf9e659d02", 4611686018427387904L, new Class[]{UserInfoActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "a5d8585cc47a1b1fb14f68bf9e659d02", new Class[]{UserInfoActivity.class}, Action1.class);
        }
        return new UserInfoActivity$$Lambda$21(userInfoActivity);
    }

    public static Action1 lambdaFactory$(UserInfoActivity userInfoActivity) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "c38e6509530a0c5d2e4628e8132a7263", 4611686018427387904L, new Class[]{UserInfoActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "c38e6509530a0c5d2e4628e8132a7263", new Class[]{UserInfoActivity.class}, Action1.class);
        }
        return new UserInfoActivity$$Lambda$21(userInfoActivity);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "fcb5299e4705ead46d557980b5bca758", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "fcb5299e4705ead46d557980b5bca758", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The value must be a MYUserInfo or null. Any other type makes the cast throw
        // ClassCastException.
        this.arg$1._lambda$onActivityResult$203((MYUserInfo) obj);
    }
}
