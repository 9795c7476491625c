/*
 * An RxJava function that closes over a presenter and a LoginRequest captured when it is created.
 * For each input, which must be a LoginRequest, it returns whatever the static buildFirstRequest
 * produces from the presenter, the captured request and that input. Both create and call return a
 * Robust patch's result instead whenever a patch covers them.
 */
package com.drarevel.account.login;

import com.drarevel.account.model.LoginRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Lambda 替换.
 */
public final class LoginResultMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect patchRedirect;
    private final LoginStepsPresenter presenter;
    /**
     * Captured once, so every call pairs this same request with the new input.
     */
    private final LoginRequest userModel;

    public LoginResultMapper(LoginStepsPresenter presenter, LoginRequest userModel) {
        this.presenter = presenter;
        this.userModel = userModel;
    }

    public static rx.functions.Func1 create(LoginStepsPresenter presenter, LoginRequest userModel) {
        // Each unpatched call creates a separate mapper, so two mappers built with different
        // requests never share state.
        return PatchProxy.isSupport(new Object[]{presenter, userModel}, null, patchRedirect, true, "e45fb977b3f1dab5bde2c92c85a67b91", 4611686018427387904L, new Class[]{LoginStepsPresenter.class, LoginRequest.class}, rx.functions.Func1.class) ? (rx.functions.Func1)PatchProxy.accessDispatch(new Object[]{presenter, userModel}, null, patchRedirect, true, "e45fb977b3f1dab5bde2c92c85a67b91", new Class[]{LoginStepsPresenter.class, LoginRequest.class}, rx.functions.Func1.class) : new LoginResultMapper(presenter, userModel);
    }

    @Override
    public Object call(Object input) {
        // The builder's result is returned as it is, with no cast; an input that is not a
        // LoginRequest throws ClassCastException first.
        return PatchProxy.isSupport(new Object[]{input}, this, patchRedirect, false, "82111e6e1cc2a2f45a6871027055af47", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object)PatchProxy.accessDispatch(new Object[]{input}, this, patchRedirect, false, "82111e6e1cc2a2f45a6871027055af47", new Class[]{Object.class}, Object.class) : LoginStepsPresenter.buildFirstRequest(this.presenter, this.userModel, (LoginRequest) input);
    }
}
