/*
 * Turns each click emitted by RegisterPasswordView's submit stream into that view's request
 * Observable for use in flatMap. create binds the mapper to one view. call reaches the view's
 * private builder through the static delegateCall, and PatchProxy may redirect either step.
 */
package com.drarevel.account.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class PasswordRequestMapper implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RegisterPasswordView view;

    public PasswordRequestMapper(RegisterPasswordView registerPasswordView) {
        this.view = registerPasswordView;
    }

    public static Func1 create(RegisterPasswordView registerPasswordView) {
        return PatchProxy.isSupport(new Object[]{registerPasswordView}, null, changeQuickRedirect, true, "e9a009eb402f5dab50509eda437d81f5", 4611686018427387904L, new Class[]{RegisterPasswordView.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{registerPasswordView}, null, changeQuickRedirect, true, "e9a009eb402f5dab50509eda437d81f5", new Class[]{RegisterPasswordView.class}, Func1.class) : new PasswordRequestMapper(registerPasswordView);
    }

    @Override
    public Object call(Object obj) {
        // The result is an Observable: one LoginRequest when the password is valid, or empty when
        // it is not, so flatMap passes on nothing for a bad password.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "d676a3c6b8232e1b770ba8d4b530a137", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "d676a3c6b8232e1b770ba8d4b530a137", new Class[]{Object.class}, Object.class) : RegisterPasswordView.delegateCall(this.view, (Void) obj);
    }
}
