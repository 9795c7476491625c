/*
 * An error callback bound to one LoginStepsPresenter: call casts the emitted value to Throwable
 * and hands it, together with that presenter, to the static handleFirstError. Both create and call
 * defer to a Robust hot patch whenever one is installed for them.
 */
package com.drarevel.account.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Lambda 替换.
 */
public final class LoginFailureAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final LoginStepsPresenter presenter;

    public LoginFailureAction(LoginStepsPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Builds a new action on each unpatched call, unlike the shared singletons, because each one
     * holds its own presenter; a patch may return some other Action1.
     */
    public static rx.functions.Action1 create(LoginStepsPresenter presenter) {
        return PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "12fea2297867d07ee6140e5d31fb81ed", 4611686018427387904L, new Class[]{LoginStepsPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1)PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "12fea2297867d07ee6140e5d31fb81ed", new Class[]{LoginStepsPresenter.class}, rx.functions.Action1.class) : new LoginFailureAction(presenter);
    }

    @Override
    public void call(Object value) {
        if(PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "bdeb54b856267d648ea56d6ef57c4f8f", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "bdeb54b856267d648ea56d6ef57c4f8f", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value that is not a Throwable fails the cast with ClassCastException before the
            // presenter sees it.
            LoginStepsPresenter.handleFirstError(this.presenter, (Throwable) value);
        }
    }
}
