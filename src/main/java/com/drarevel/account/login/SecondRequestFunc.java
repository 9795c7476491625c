package com.drarevel.account.login;

import com.drarevel.account.model.LoginRequest;

/**
 * Maps each second-step LoginRequest to its API observable. It runs inside the chain created in
 * submitSecondStep.
 */
public final class SecondRequestFunc implements rx.functions.Func1 {

    private final LoginPresenter2 presenter;

    public SecondRequestFunc(LoginPresenter2 presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Func1 create(LoginPresenter2 presenter) {
        return new SecondRequestFunc(presenter);
    }

    @Override
    public Object call(Object request) {
        return LoginPresenter2.buildSecondRequest(presenter, (LoginRequest) request);
    }

}
