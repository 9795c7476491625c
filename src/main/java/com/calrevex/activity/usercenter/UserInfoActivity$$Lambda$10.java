/*
 * Turns a click into a call of UserInfoActivity._lambda$updateUI$188, passing the clicked view
 * through. One instance is bound to one activity, lambdaFactory$ creates it, and each method
 * defers to a Robust patch through PatchProxy before running its own code.
 */
package com.calrevex.activity.usercenter;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserInfoActivity$$Lambda$10 implements View.OnClickListener {
    /**
     * Static Robust hook for this class; a patch installed here replaces the factories and onClick
     * for every instance at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity that handles the click; set once in the constructor.
     */
    private final UserInfoActivity arg$1;

    public UserInfoActivity$$Lambda$10(UserInfoActivity userInfoActivity) {
        this.arg$1 = userInfoActivity;
    }

    private static View.OnClickListener get$Lambda(UserInfoActivity userInfoActivity) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "6e2ea12883582c1706b38477fe8b90e6", 4611686018427387904L, new Class[]{UserInfoActivity.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "6e2ea12883582c1706b38477fe8b90e6", new Class[]{UserInfoActivity.class}, View.OnClickListener.class);
        }
        return new UserInfoActivity$$Lambda$10(userInfoActivity);
    }

    /**
     * A new listener is made on every call; it is not cached per activity, so each call yields a
     * distinct listener.
     */
    public static View.OnClickListener lambdaFactory$(UserInfoActivity userInfoActivity) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "67554acf694d18db45aaa06481f6f3ef", 4611686018427387904L, new Class[]{UserInfoActivity.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "67554acf694d18db45aaa06481f6f3ef", new Class[]{UserInfoActivity.class}, View.OnClickListener.class);
        }
        return new UserInfoActivity$$Lambda$10(userInfoActivity);
    }

    /**
     * When a patch handles the click it returns early, and the activity method is not called for
     * that click.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "e69c7adc24235efddec4f117218b0f5c", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "e69c7adc24235efddec4f117218b0f5c", new Class[]{View.class}, Void.TYPE);
            return;
        }
        this.arg$1._lambda$updateUI$188(view);
    }
}
