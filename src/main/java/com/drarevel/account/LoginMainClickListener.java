/*
 * Click listener for the login main screen that hands each click to the activity's switch to
 * password login. The factory and onClick each first ask the Robust PatchProxy whether a patch
 * takes the call, and if so they dispatch to the patch instead of running the code below.
 */
package com.drarevel.account;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click handler that holds the activity and forwards every click to its switch method, passing the
 * clicked view.
 */
public final class LoginMainClickListener implements View.OnClickListener {
    /**
     * Not assigned in this class; both methods pass it to PatchProxy.isSupport to choose between
     * the patch and their own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final LoginMainActivity loginActivity;

    /**
     * Unless a patch answers, the factory just wraps the given activity in a new listener.
     */
    public static View.OnClickListener createListener(LoginMainActivity loginActivity) {
        if (PatchProxy.isSupport(new Object[]{loginActivity}, null, patchRedirect, true, "8282df190c2e35928f0bd0ac0776d890", 4611686018427387904L, new Class[]{LoginMainActivity.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{loginActivity}, null, patchRedirect, true, "8282df190c2e35928f0bd0ac0776d890", new Class[]{LoginMainActivity.class}, View.OnClickListener.class);
        }
        return new LoginMainClickListener(loginActivity);
    }

    public LoginMainClickListener(LoginMainActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "57b4eb64f607b202f8fe180571df9bb7", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "57b4eb64f607b202f8fe180571df9bb7", new Class[]{View.class}, Void.TYPE);
        } else {
            loginActivity.switchToPasswordLogin(view);
        }
    }
}
