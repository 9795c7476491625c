/*
 * Supplies one shared, stateless click listener whose onClick passes the clicked view to the
 * static UserInfoActivity._lambda$showSelectDialog$198. Every method first asks PatchProxy whether
 * changeQuickRedirect holds a replacement for it. If it does, the call goes there and the local
 * body is skipped.
 */
package com.calrevex.activity.usercenter;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserInfoActivity$$Lambda$18 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once in the static initializer and handed out by lambdaFactory$. It stays null when
     * the redirect takes over the initializer.
     */
    private static final UserInfoActivity$$Lambda$18 instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "3ebbe922039e1f7be812d864ae08add2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "3ebbe922039e1f7be812d864ae08add2", new Class[0], Void.TYPE);
            instance = null;
        } else {
            instance = new UserInfoActivity$$Lambda$18();
        }
    }

    /**
     * Returns the same shared instance on every call, unless a redirect supplies its own listener.
     */
    public static View.OnClickListener lambdaFactory$() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "92e51e894e4b388e9a3e423d990e624f", 4611686018427387904L, new Class[0], View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "92e51e894e4b388e9a3e423d990e624f", new Class[0], View.OnClickListener.class);
        }
        return instance;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "7be15ed1c0a06d3d29f180723125ac26", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "7be15ed1c0a06d3d29f180723125ac26", new Class[]{View.class}, Void.TYPE);
            return;
        }
        UserInfoActivity._lambda$showSelectDialog$198(view);
    }
}
