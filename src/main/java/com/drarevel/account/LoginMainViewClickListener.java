/*
 * Click listener that switches the login screen to authorization-code login by calling the
 * activity with the clicked view. Unlike the auth-icon listener it carries no extra state, so one
 * instance can serve any view. Before running, both create() and onClick() give a registered
 * Robust patch the chance to take over through PatchProxy.
 */
package com.drarevel.account;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginMainViewClickListener implements View.OnClickListener {
    // Robust hotfix redirect consulted by PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LoginMainActivity activity;

    public LoginMainViewClickListener(LoginMainActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(LoginMainActivity activity) {
        // Returns the patch's listener when a patch applies; otherwise it returns a new instance
        // bound to the given activity.
        return PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "9d33c4fac5f4a05f53d25e7b9d46e1c6", 4611686018427387904L, new Class[]{LoginMainActivity.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "9d33c4fac5f4a05f53d25e7b9d46e1c6", new Class[]{LoginMainActivity.class}, View.OnClickListener.class) : new LoginMainViewClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "e845e73e9b91d7a047f7892d5ab03996", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "e845e73e9b91d7a047f7892d5ab03996", new Class[]{View.class}, Void.TYPE);
        } else {
            this.activity.switchToAuthCodeLogin(view);
        }
    }
}
