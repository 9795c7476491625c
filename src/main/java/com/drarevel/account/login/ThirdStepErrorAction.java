package com.drarevel.account.login;

/**
 * Error callback for the verification-code request. It forwards the throwable to the screen.
 */
public final class ThirdStepErrorAction implements rx.functions.Action1 {

    private final LoginPresenter2 presenter;

    public ThirdStepErrorAction(LoginPresenter2 presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(LoginPresenter2 presenter) {
        return new ThirdStepErrorAction(presenter);
    }

    @Override
    public void call(Object throwable) {
        LoginPresenter2.handleThirdError(presenter, (Throwable) throwable);
    }

}
