/*
 * Rx Action1 that forwards any emitted value, uncast, to the register/find-password activity's
 * loading accessor. Because no cast is made, it accepts whatever type the stream emits, including
 * null. When a Robust patch is registered, PatchProxy routes create() and call() to it instead of
 * the local code.
 */
package com.drarevel.account;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class RegisterObjectAction implements Action1 {
    // Robust hotfix redirect consulted by PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;

    private final RegisterAndFindPwdActivity activity;

    public RegisterObjectAction(RegisterAndFindPwdActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(RegisterAndFindPwdActivity activity) {
        return PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "e15f07b4b79094a47a8c6fa9476d8877", 4611686018427387904L, new Class[]{RegisterAndFindPwdActivity.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "e15f07b4b79094a47a8c6fa9476d8877", new Class[]{RegisterAndFindPwdActivity.class}, Action1.class) : new RegisterObjectAction(activity);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "c3d57e73146a8ae5045fd6ff0bc02ba5", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "c3d57e73146a8ae5045fd6ff0bc02ba5", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Unlike the step actions, the value goes through as Object, so this line cannot fail
            // on the value's type.
            RegisterAndFindPwdActivity.accessShowLoading(this.activity, obj);
        }
    }
}
