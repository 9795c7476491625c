/*
 * Passes each click to UserInfoActivity._lambda$showSelectDialog$197 with the clicked view. An
 * instance keeps one activity from lambdaFactory$, and every method first offers its call to a
 * Robust patch through PatchProxy.isSupport and accessDispatch.
 */
package com.calrevex.activity.usercenter;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserInfoActivity$$Lambda$17 implements View.OnClickListener {
    /**
     * Static Robust hook shared by every instance of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity that receives the click; set once at construction.
     */
    private final UserInfoActivity arg$1;

    public UserInfoActivity$$Lambda$17(UserInfoActivity userInfoActivity) {
        this.arg$1 = userInfoActivity;
    }

    private static View.OnClickListener get$Lambda(UserInfoActivity userInfoActivity) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "97b04ef10af3c358acee56ad80024017", 4611686018427387904L, new Class[]{UserInfoActivity.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "97b04ef10af3c358acee56ad80024017", new Class[]{UserInfoActivity.class}, View.OnClickListener.class);
        }
        return new UserInfoActivity$$Lambda$17(userInfoActivity);
    }

    /**
     * Returns a new listener for the given activity on each call, or a patch's replacement when a
     * patch is active.
     */
    public static View.OnClickListener lambdaFactory$(UserInfoActivity userInfoActivity) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "33713be2920f2dadbb9524d4714ec838", 4611686018427387904L, new Class[]{UserInfoActivity.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "33713be2920f2dadbb9524d4714ec838", new Class[]{UserInfoActivity.class}, View.OnClickListener.class);
        }
        return new UserInfoActivity$$Lambda$17(userInfoActivity);
    }

    /**
     * If a patch takes the click, the method returns before the activity's handler is called.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "290ff0344ea9a554a042e4b67049b68a", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "290ff0344ea9a554a042e4b67049b68a", new Class[]{View.class}, Void.TYPE);
            return;
        }
        this.arg$1._lambda$showSelectDialog$197(view);
    }
}
