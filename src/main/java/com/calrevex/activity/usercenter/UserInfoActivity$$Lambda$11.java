/*
 * Forwards each click on a view to UserInfoActivity._lambda$updateUI$189 with the clicked view. An
 * instance captures one activity through lambdaFactory$, and each method first lets a Robust
 * patch, if one is present, take over through PatchProxy.
 */
package com.calrevex.activity.usercenter;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserInfoActivity$$Lambda$11 implements View.OnClickListener {
    /**
     * Static Robust hook; the static factories pass null as the receiver, while onClick passes
     * this so a patch can reach the captured activity.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity that handles the click; set once in the constructor.
     */
    private final UserInfoActivity arg$1;

    public UserInfoActivity$$Lambda$11(UserInfoActivity userInfoActivity) {
        this.arg$1 = userInfoActivity;
    }

    private static View.OnClickListener get$Lambda(UserInfoActivity userInfoActivity) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "d8808530930fcd85c1b93ec918aaefd3", 4611686018427387904L, new Class[]{UserInfoActivity.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "d8808530930fcd85c1b93ec918aaefd3", new Class[]{UserInfoActivity.class}, View.OnClickListener.class);
        }
        return new UserInfoActivity$$Lambda$11(userInfoActivity);
    }

    /**
     * Each call returns a new listener bound to the given activity; a patch may supply a different
     * listener.
     */
    public static View.OnClickListener lambdaFactory$(UserInfoActivity userInfoActivity) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "bc3cb3bd98c629213d60afc99c343bc9", 4611686018427387904L, new Class[]{UserInfoActivity.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "bc3cb3bd98c629213d60afc99c343bc9", new Class[]{UserInfoActivity.class}, View.OnClickListener.class);
        }
        return new UserInfoActivity$$Lambda$11(userInfoActivity);
    }

    /**
     * If the patch runs, this method returns at once and the activity's own handler is skipped for
     * this click.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "33663c3439500c1084632d4161e4c69e", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "33663c3439500c1084632d4161e4c69e", new Class[]{View.class}, Void.TYPE);
            return;
        }
        this.arg$1._lambda$updateUI$189(view);
    }
}
