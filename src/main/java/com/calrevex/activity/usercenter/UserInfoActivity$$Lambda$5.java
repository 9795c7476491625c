/*
 * Binds a UserInfoActivity to a View.OnClickListener so that a click forwards the clicked View to
 * _lambda$updateUI$183. Each method is checked against PatchProxy first; if a replacement is
 * registered through changeQuickRedirect, it is called and the built-in body does not run.
 */
package com.calrevex.activity.usercenter;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserInfoActivity$$Lambda$5 implements View.OnClickListener {
    /**
     * Single static redirect shared by all instances of this listener.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receiver of every click; the listener holds no other state.
     */
    private final UserInfoActivity arg$1;

    public UserInfoActivity$$Lambda$5(UserInfoActivity userInfoActivity) {
        this.arg$1 = userInfoActivity;
    }

    /**
     * Static guard with no receiver; falls back to constructing a new listener.
     */
    private static View.OnClickListener get$Lambda(UserInfoActivity userInfoActivity) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "9cbd4c506e8229df423c6915a664cda0", 4611686018427387904L, new Class[]{UserInfoActivity.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "9cbd4c506e8229df423c6915a664cda0", new Class[]{UserInfoActivity.class}, View.OnClickListener.class);
        }
        return new UserInfoActivity$$Lambda$5(userInfoActivity);
    }

    /**
     * Factory used to obtain the listener; returns a new instance per call unless PatchProxy
     * dispatches the call.
     */
    public static View.OnClickListener lambdaFactory$(UserInfoActivity userInfoActivity) {
        if (PatchProxy.isSupport(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "89839f99aa69df9ae4d34e247eba433f", 4611686018427387904L, new Class[]{UserInfoActivity.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{userInfoActivity}, null, changeQuickRedirect, true, "89839f99aa69df9ae4d34e247eba433f", new Class[]{UserInfoActivity.class}, View.OnClickListener.class);
        }
        return new UserInfoActivity$$Lambda$5(userInfoActivity);
    }

    /**
     * Passes the view through unchanged; the guard is checked on every click, not once.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "39a3921126985302d4298da049fb8c56", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "39a3921126985302d4298da049fb8c56", new Class[]{View.class}, Void.TYPE);
        } else {
            this.arg$1._lambda$updateUI$183(view);
        }
    }
}
