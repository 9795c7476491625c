/*
 * Rx callback that binds one LoginStepsPresenter at creation and uses it for every emitted item.
 * It forwards through a static method of LoginStepsPresenter rather than an instance call.
 */
package com.drarevel.account.login;

import com.drarevel.account.model.CaptchaParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Action that hands each emitted item to LoginStepsPresenter.submitThirdStep. Items must be
 * CaptchaParams or the cast throws.
 */
public  final class LoginSuccessAction implements rx.functions.Action1{
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Captured once and passed as the first argument on every call.
     */
    private final LoginStepsPresenter account;

    public LoginSuccessAction(LoginStepsPresenter account){
        this.account = account;
    }

    public static rx.functions.Action1 of(LoginStepsPresenter account){
        // Factory that creates a new action on each call. A PatchProxy redirect may return a
        // different Action1 instead.
        return PatchProxy.isSupport(new Object[]{account}, null, patchRedirect, true, "278b782c375904d84355f2f0ce5d3654", 4611686018427387904L, new Class[]{LoginStepsPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{account}, null, patchRedirect, true, "278b782c375904d84355f2f0ce5d3654", new Class[]{LoginStepsPresenter.class}, rx.functions.Action1.class) : new LoginSuccessAction(account);
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, "acaa2b46e8cbafbbfb8e5744c6045f2a", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            // When call is redirected, the item is not forwarded and no cast happens.
            PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, "acaa2b46e8cbafbbfb8e5744c6045f2a", new Class[]{Object.class}, Void.TYPE);
        } else {
            LoginStepsPresenter.submitThirdStep(account,((CaptchaParams) o));
        }
    }
}
