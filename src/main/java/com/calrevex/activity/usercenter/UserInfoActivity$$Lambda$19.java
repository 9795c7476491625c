/*
 * Wraps one UserInfoActivity as a click listener, so a click calls that activity's
 * _lambda$change_sex$200 with the clicked view. Each instance holds its own activity, so each
 * factory call builds a new listener instead of sharing one. Before doing its own work, every
 * method checks PatchProxy against changeQuickRedirect. When a redirect applies, the method
 * returns or runs that redirect instead.
 */
package com.calrevex.activity.usercenter;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserInfoActivity$$Lambda$19 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and never changed. A null here is only noticed when onClick
     * runs, as a NullPointerException.
     */
    private final UserInfoActivity arg$1;

    public UserInfoActivity$$Lambda$19(UserInfoActivity userInfoActivity) {
        this.arg$1 = userInfoActivity;
    }

    /**
     * Builds a listener the same way as lambdaFactory$, but under its own redirect key, so a
     * redirect for one does not affect the other.
     */
    private static View.OnClickListener get$Lambda(UserInfoActivity userInfoActivity) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "bfa434de7c70efff0e5746d9777e53a4", 4611686018427387904L, new Class[]{UserInfoActivity.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "bfa434de7c70efff0e5746d9777e53a4", new Class[]{UserInfoActivity.class}, View.OnClickListener.class);
        }
        return new UserInfoActivity$$Lambda$19(userInfoActivity);
    }

    public static View.OnClickListener lambdaFactory$(UserInfoActivity userInfoActivity) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "83f90c65808985d2ca55e1fbda4fe187", 4611686018427387904L, new Class[]{UserInfoActivity.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "83f90c65808985d2ca55e1fbda4fe187", new Class[]{UserInfoActivity.class}, View.OnClickListener.class);
        }
        return new UserInfoActivity$$Lambda$19(userInfoActivity);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "865bdbb0bff015e0760f443d7261b7ca", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "865bdbb0bff015e0760f443d7261b7ca", new Class[]{View.class}, Void.TYPE);
            return;
        }
        this.arg$1._lambda$change_sex$200(view);
    }
}
