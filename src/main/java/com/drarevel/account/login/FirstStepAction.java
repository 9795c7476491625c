package com.drarevel.account.login;

import com.drarevel.account.model.LoginRequest;

/**
 * Subscriber for the screen's first-step stream. Each emitted item must be a LoginRequest, or the
 * cast throws.
 */
public final class FirstStepAction implements rx.functions.Action1 {

    private final LoginPresenter2 presenter;

    public FirstStepAction(LoginPresenter2 presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(LoginPresenter2 presenter) {
        return new FirstStepAction(presenter);
    }

    @Override
    public void call(Object request) {
        LoginPresenter2.submitFirstStep(presenter, (LoginRequest) request);
    }


}
