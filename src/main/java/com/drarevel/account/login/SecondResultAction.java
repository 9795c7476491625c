/*
 * Handles each MYResponse from an RxJava stream by passing it, with a presenter and a LoginRequest
 * fixed at construction, to handleSecondResult.
 */
package com.drarevel.account.login;

import com.drarevel.account.model.LoginRequest;
import com.drarevel.account.net.MYResponse;

public final class SecondResultAction implements rx.functions.Action1 {

    private final LoginStepsPresenter presenter;
    /**
     * The request captured when this callback was created; every response this instance receives
     * is paired with this same object.
     */
    private final LoginRequest model;

    public SecondResultAction(LoginStepsPresenter presenter, LoginRequest model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static rx.functions.Action1 create(LoginStepsPresenter presenter, LoginRequest model) {
        return new SecondResultAction(presenter, model);
    }

    @Override
    public void call(Object response) {
        LoginStepsPresenter.handleSecondResult(presenter, model, (MYResponse) response);
    }

}
