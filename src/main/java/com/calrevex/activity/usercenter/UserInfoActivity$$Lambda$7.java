/*
 * Connects a UserInfoActivity to a View.OnClickListener: on click, the clicked View goes straight
 * to _lambda$updateUI$185. The factories and onClick are each guarded by PatchProxy, which can
 * route the call to a replacement registered through changeQuickRedirect in place of the code
 * shown.
 */
package com.calrevex.activity.usercenter;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserInfoActivity$$Lambda$7 implements View.OnClickListener {
    /**
     * Redirect shared by all instances; PatchProxy reads it each time a guarded method runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity that handles this listener's clicks; never reassigned.
     */
    private final UserInfoActivity arg$1;

    public UserInfoActivity$$Lambda$7(UserInfoActivity userInfoActivity) {
        this.arg$1 = userInfoActivity;
    }

    /**
     * Falls back to a new listener when PatchProxy does not take the static call.
     */
    private static View.OnClickListener get$Lambda(UserInfoActivity userInfoActivity) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "bba090e0c851cc592a955b0824164b74", 4611686018427387904L, new Class[]{UserInfoActivity.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "bba090e0c851cc592a955b0824164b74", new Class[]{UserInfoActivity.class}, View.OnClickListener.class);
        }
        return new UserInfoActivity$$Lambda$7(userInfoActivity);
    }

    /**
     * Without a redirect, returns a fresh listener each time; no instance is cached or reused.
     */
    public static View.OnClickListener lambdaFactory$(UserInfoActivity userInfoActivity) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "94696efcc77209ab162e41049c7f7901", 4611686018427387904L, new Class[]{UserInfoActivity.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "94696efcc77209ab162e41049c7f7901", new Class[]{UserInfoActivity.class}, View.OnClickListener.class);
        }
        return new UserInfoActivity$$Lambda$7(userInfoActivity);
    }

    /**
     * The redirect check runs on every click, so a replacement installed later still takes effect
     * here.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "ca7291c92579633b072445e6b16359c5", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "ca7291c92579633b072445e6b16359c5", new Class[]{View.class}, Void.TYPE);
        } else {
            this.arg$1._lambda$updateUI$185(view);
        }
    }
}
