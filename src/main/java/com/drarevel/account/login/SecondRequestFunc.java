/*
 * Maps each LoginRequest in an RxJava chain to whatever the presenter's buildSecondRequest
 * returns, so the next stage receives that result instead of the request.
 */
package com.drarevel.account.login;

import com.drarevel.account.model.LoginRequest;

public final class SecondRequestFunc implements rx.functions.Func1 {

    private final LoginStepsPresenter presenter;

    public SecondRequestFunc(LoginStepsPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Func1 create(LoginStepsPresenter presenter) {
        return new SecondRequestFunc(presenter);
    }

    @Override
    public Object call(Object request) {
        // Because Func1 is used as a raw type, the argument's type is checked only by this cast at
        // runtime.
        return LoginStepsPresenter.buildSecondRequest(presenter, (LoginRequest) request);
    }

}
