/*
 * Routes a click to UserInfoActivity._lambda$changeNickName$191, passing the clicked view. An
 * instance is tied to one activity when lambdaFactory$ builds it, and every method gives a Robust
 * patch the first chance to run through PatchProxy.isSupport and accessDispatch.
 */
package com.calrevex.activity.usercenter;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserInfoActivity$$Lambda$12 implements View.OnClickListener {
    /**
     * Shared Robust hook; a patch installed here changes the behaviour of every instance,
     * including ones that already exist.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity that receives the click; fixed at construction.
     */
    private final UserInfoActivity arg$1;

    public UserInfoActivity$$Lambda$12(UserInfoActivity userInfoActivity) {
        this.arg$1 = userInfoActivity;
    }

    private static View.OnClickListener get$Lambda(UserInfoActivity userInfoActivity) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "7ab834e852357d1bfd2c599bc1292b4d", 4611686018427387904L, new Class[]{UserInfoActivity.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "7ab834e852357d1bfd2c599bc1292b4d", new Class[]{UserInfoActivity.class}, View.OnClickListener.class);
        }
        return new UserInfoActivity$$Lambda$12(userInfoActivity);
    }

    /**
     * Every call allocates a new listener; a patch may substitute its own OnClickListener for the
     * result.
     */
    public static View.OnClickListener lambdaFactory$(UserInfoActivity userInfoActivity) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "c1bdef7b10da5286ffe45254173a3d78", 4611686018427387904L, new Class[]{UserInfoActivity.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "c1bdef7b10da5286ffe45254173a3d78", new Class[]{UserInfoActivity.class}, View.OnClickListener.class);
        }
        return new UserInfoActivity$$Lambda$12(userInfoActivity);
    }

    /**
     * A patched click returns before the delegate runs, so the activity's handler is skipped for
     * that click.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "6eeabcf4c8bf7d48fd7ec776063ed67e", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "6eeabcf4c8bf7d48fd7ec776063ed67e", new Class[]{View.class}, Void.TYPE);
            return;
        }
        this.arg$1._lambda$changeNickName$191(view);
    }
}
