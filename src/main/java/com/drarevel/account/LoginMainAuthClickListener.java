/*
 * Turns a click on an auth icon into a call on the login activity, passing along the AuthItem
 * bound at construction. Both the factory and onClick first ask PatchProxy whether a Robust patch
 * covers the call. When one does, accessDispatch runs instead and the local body is skipped;
 * otherwise a plain listener is built or the click is forwarded.
 */
package com.drarevel.account;

import android.view.View;

import com.drarevel.account.auth.AuthItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginMainAuthClickListener implements View.OnClickListener {
    // Robust hotfix redirect consulted by PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LoginMainActivity activity;
    /**
     * Bound once per listener, so each icon needs its own instance to report the right item.
     */
    private final AuthItem authHandler;

    public LoginMainAuthClickListener(LoginMainActivity activity, AuthItem authItem) {
        this.activity = activity;
        this.authHandler = authItem;
    }

    public static View.OnClickListener create(LoginMainActivity activity, AuthItem authItem) {
        return PatchProxy.isSupport(new Object[]{activity, authItem}, null, changeQuickRedirect, true, "7bb222f562c4f273d073a64e5d6f6b87", 4611686018427387904L, new Class[]{LoginMainActivity.class, AuthItem.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity, authItem}, null, changeQuickRedirect, true, "7bb222f562c4f273d073a64e5d6f6b87", new Class[]{LoginMainActivity.class, AuthItem.class}, View.OnClickListener.class) : new LoginMainAuthClickListener(activity, authItem);
    }

    @Override
    public void onClick(View view) {
        // When no patch applies, the clicked view is passed through unchanged together with the
        // stored item.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "2b1433c17b059a28c944c3ab1adb3910", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "2b1433c17b059a28c944c3ab1adb3910", new Class[]{View.class}, Void.TYPE);
        } else {
            this.activity.onAuthIconClick(this.authHandler, view);
        }
    }
}
