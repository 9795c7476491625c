/*
 * Binds a UserInfoActivity into an Action1 that casts incoming values to MYUserInfo and calls the
 * activity's _lambda$null$201 with them. Each factory call yields a separate wrapper around the
 * activity given. Every method first asks PatchProxy whether changeQuickRedirect redirects it. A
 * redirected call returns its result, or returns at once, without running the code below.
 */
package com.calrevex.activity.usercenter;

import com.drarevel.account.model.MYUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class UserInfoActivity$$Lambda$25 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final reference to the activity. A null is not checked here and only surfaces when call
     * runs.
     */
    private final UserInfoActivity arg$1;

    public UserInfoActivity$$Lambda$25(UserInfoActivity userInfoActivity) {
        this.arg$1 = userInfoActivity;
    }

    private static Action1 get$Lambda(UserInfoActivity userInfoActivity) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "fd335be89437bc1b904a8734ed5e366a", 4611686018427387904L, new Class[]{UserInfoActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "fd335be89437bc1b904a8734ed5e366a", new Class[]{UserInfoActivity.class}, Action1.class);
        }
        return new UserInfoActivity$$Lambda$25(userInfoActivity);
    }

    /**
     * A new wrapper is built on every call, and nothing is shared between calls.
     */
    public static Action1 lambdaFactory$(UserInfoActivity userInfoActivity) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "e703ff5dcf857025495b128895f3b3b6", 4611686018427387904L, new Class[]{UserInfoActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "e703ff5dcf857025495b128895f3b3b6", new Class[]{UserInfoActivity.class}, Action1.class);
        }
        return new UserInfoActivity$$Lambda$25(userInfoActivity);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "3d548eff96848590e91d443ee0881905", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "3d548eff96848590e91d443ee0881905", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast throws ClassCastException for any value that is neither a MYUserInfo nor null.
        this.arg$1._lambda$null$201((MYUserInfo) obj);
    }
}
