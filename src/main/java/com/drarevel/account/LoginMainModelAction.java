/*
 * Rx Action1 callback that hands each emitted value to the login activity as a LoginRequest, so it
 * can show the password-login loading state. As with the other wrappers here, the factory and
 * call() defer to a Robust patch through PatchProxy when one is registered, and otherwise run the
 * local body.
 */
package com.drarevel.account;

import com.drarevel.account.model.LoginRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class LoginMainModelAction implements Action1 {
    // Robust hotfix redirect consulted by PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LoginMainActivity activity;

    public LoginMainModelAction(LoginMainActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(LoginMainActivity activity) {
        return PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "d4bbec32d994f14d7158fef53f4231db", 4611686018427387904L, new Class[]{LoginMainActivity.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "d4bbec32d994f14d7158fef53f4231db", new Class[]{LoginMainActivity.class}, Action1.class) : new LoginMainModelAction(activity);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "dcf742b60f30f37448ef06c26b3ac58a", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "dcf742b60f30f37448ef06c26b3ac58a", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The unchecked cast throws ClassCastException if the stream emits anything other than
            // a LoginRequest.
            this.activity.showPasswordLoading((LoginRequest) obj);
        }
    }
}
