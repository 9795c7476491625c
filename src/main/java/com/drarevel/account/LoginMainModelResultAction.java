/*
 * Rx Action1 callback that forwards each emitted value, cast to LoginRequest, to the login
 * activity's phone-login loading handler. It has the same shape as the password variant except for
 * the target method, so the two must not be swapped when wiring streams. PatchProxy is checked
 * first in both the factory and call(), letting a Robust patch replace either.
 */
package com.drarevel.account;

import com.drarevel.account.model.LoginRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class LoginMainModelResultAction implements Action1 {
    // Robust hotfix redirect consulted by PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LoginMainActivity activity;

    public LoginMainModelResultAction(LoginMainActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(LoginMainActivity activity) {
        return PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "dd6e07162151fbd0980f8b20e1acb3f9", 4611686018427387904L, new Class[]{LoginMainActivity.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "dd6e07162151fbd0980f8b20e1acb3f9", new Class[]{LoginMainActivity.class}, Action1.class) : new LoginMainModelResultAction(activity);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "f6baee90799f220058b49b59cd8a9bf8", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "f6baee90799f220058b49b59cd8a9bf8", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A null emission passes the cast and reaches showPhoneLoading as null; a value that
            // is not a LoginRequest throws ClassCastException.
            this.activity.showPhoneLoading((LoginRequest) obj);
        }
    }
}
