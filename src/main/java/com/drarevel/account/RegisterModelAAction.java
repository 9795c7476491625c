/*
 * Rx Action1 that delivers a LoginRequest to the register/find-password activity as the result of
 * step two, through the activity's static accessor. The activity is captured at construction, and
 * the emitted value is cast on every call. A Robust patch registered via changeQuickRedirect takes
 * precedence over both the factory and call().
 */
package com.drarevel.account;

import com.drarevel.account.model.LoginRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class RegisterModelAAction implements Action1 {
    // Robust hotfix redirect consulted by PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Held strongly for the callback's lifetime, so a subscription that outlives the screen keeps
     * the activity reachable.
     */
    private final RegisterAndFindPwdActivity activity;

    public RegisterModelAAction(RegisterAndFindPwdActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(RegisterAndFindPwdActivity activity) {
        return PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "cdea098d2b57b3786c235b28fd32335e", 4611686018427387904L, new Class[]{RegisterAndFindPwdActivity.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "cdea098d2b57b3786c235b28fd32335e", new Class[]{RegisterAndFindPwdActivity.class}, Action1.class) : new RegisterModelAAction(activity);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "cac2381e29b085a6144878413a937a37", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "cac2381e29b085a6144878413a937a37", new Class[]{Object.class}, Void.TYPE);
        } else {
            RegisterAndFindPwdActivity.accessOnStepTwoLoaded(this.activity, (LoginRequest) obj);
        }
    }
}
