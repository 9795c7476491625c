/*
 * Bridges an RxJava callback to the presenter: each emitted value is cast to LoginRequest and
 * passed, with the captured presenter, to submitFirstStep.
 */
package com.drarevel.account.login;

import com.drarevel.account.model.LoginRequest;

public final class FirstStepAction implements rx.functions.Action1 {

    private final LoginStepsPresenter presenter;

    public FirstStepAction(LoginStepsPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(LoginStepsPresenter presenter) {
        return new FirstStepAction(presenter);
    }

    @Override
    public void call(Object request) {
        // A value that is not a LoginRequest fails here with ClassCastException.
        LoginStepsPresenter.submitFirstStep(presenter, (LoginRequest) request);
    }


}
