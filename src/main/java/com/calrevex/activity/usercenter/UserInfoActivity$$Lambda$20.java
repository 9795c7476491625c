/*
 * Turns a captured UserInfoActivity into a View.OnClickListener whose onClick hands the view to
 * _lambda$change_sex$202 on that activity. Because the activity is captured, lambdaFactory$
 * returns a fresh object on each call instead of a cached one. Every entry point, including
 * onClick, runs a PatchProxy check on changeQuickRedirect first and takes the redirected path when
 * one is present.
 */
package com.calrevex.activity.usercenter;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserInfoActivity$$Lambda$20 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The activity the listener forwards to. It is final and assigned only in the constructor.
     */
    private final UserInfoActivity arg$1;

    public UserInfoActivity$$Lambda$20(UserInfoActivity userInfoActivity) {
        this.arg$1 = userInfoActivity;
    }

    private static View.OnClickListener get$Lambda(UserInfoActivity userInfoActivity) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "2e8b5d37671f737f68a693742bdff52f", 4611686018427387904L, new Class[]{UserInfoActivity.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "2e8b5d37671f737f68a693742bdff52f", new Class[]{UserInfoActivity.class}, View.OnClickListener.class);
        }
        return new UserInfoActivity$$Lambda$20(userInfoActivity);
    }

    /**
     * Each call returns a distinct listener. Two registrations with the same activity are
     * therefore two different objects and are not equal by reference.
     */
    public static View.OnClickListener lambdaFactory$(UserInfoActivity userInfoActivity) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "db01baafc9f1a3e9f06d7ddaa398a849", 4611686018427387904L, new Class[]{UserInfoActivity.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "db01baafc9f1a3e9f06d7ddaa398a849", new Class[]{UserInfoActivity.class}, View.OnClickListener.class);
        }
        return new UserInfoActivity$$Lambda$20(userInfoActivity);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "db9934ec9dffa1232ec97f2af5922f56", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "db9934ec9dffa1232ec97f2af5922f56", new Class[]{View.class}, Void.TYPE);
            return;
        }
        this.arg$1._lambda$change_sex$202(view);
    }
}
