/*
 * Rx Action1 that passes CaptchaParams emitted by a stream to the register/find-password activity
 * as the step-one result. It differs from the step-two action only in the cast type and the
 * accessor it calls. Each action must therefore be subscribed to the stream that emits its own
 * type. PatchProxy checks let a Robust patch replace the factory or call().
 */
package com.drarevel.account;

import com.drarevel.account.model.CaptchaParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class RegisterModelCAction implements Action1 {
    // Robust hotfix redirect consulted by PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;

    private final RegisterAndFindPwdActivity activity;

    public RegisterModelCAction(RegisterAndFindPwdActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(RegisterAndFindPwdActivity activity) {
        return PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "df9d024e2b987988c3202627b1f9cba4", 4611686018427387904L, new Class[]{RegisterAndFindPwdActivity.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "df9d024e2b987988c3202627b1f9cba4", new Class[]{RegisterAndFindPwdActivity.class}, Action1.class) : new RegisterModelCAction(activity);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "b4c247e616772153c39deca9d3d99144", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "b4c247e616772153c39deca9d3d99144", new Class[]{Object.class}, Void.TYPE);
        } else {
            // An emission of any other type fails here with ClassCastException before the activity
            // is reached.
            RegisterAndFindPwdActivity.accessOnStepOneLoaded(this.activity, (CaptchaParams) obj);
        }
    }
}
