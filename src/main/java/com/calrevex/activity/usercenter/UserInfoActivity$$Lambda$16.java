/*
 * Forwards a click to UserInfoActivity._lambda$showSelectDialog$196 with the clicked view. One
 * instance is bound to one activity by lambdaFactory$, and each method defers to a Robust patch
 * through PatchProxy whenever one is installed.
 */
package com.calrevex.activity.usercenter;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserInfoActivity$$Lambda$16 implements View.OnClickListener {
    /**
     * Static Robust hook; while it holds a patch for a method, that method's body below is
     * bypassed.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity that handles the click; fixed in the constructor.
     */
    private final UserInfoActivity arg$1;

    public UserInfoActivity$$Lambda$16(UserInfoActivity userInfoActivity) {
        this.arg$1 = userInfoActivity;
    }

    private static View.OnClickListener get$Lambda(UserInfoActivity userInfoActivity) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "b7535da54f8984779380d3d2af629f32", 4611686018427387904L, new Class[]{UserInfoActivity.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "b7535da54f8984779380d3d2af629f32", new Class[]{UserInfoActivity.class}, View.OnClickListener.class);
        }
        return new UserInfoActivity$$Lambda$16(userInfoActivity);
    }

    /**
     * Allocates a new listener per call; listeners are not reused, even for the same activity.
     */
    public static View.OnClickListener lambdaFactory$(UserInfoActivity userInfoActivity) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "7c24b8127b9a8ab62095ba78bc3e1988", 4611686018427387904L, new Class[]{UserInfoActivity.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "7c24b8127b9a8ab62095ba78bc3e1988", new Class[]{UserInfoActivity.class}, View.OnClickListener.class);
        }
        return new UserInfoActivity$$Lambda$16(userInfoActivity);
    }

    /**
     * A patched click returns early, so the activity's handler does not run for it.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "7ebf46206de40d6df72d193b800be115", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "7ebf46206de40d6df72d193b800be115", new Class[]{View.class}, Void.TYPE);
            return;
        }
        this.arg$1._lambda$showSelectDialog$196(view);
    }
}
