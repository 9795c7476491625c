/*
 * Routes each Throwable reaching this RxJava callback to the presenter's handleThirdError, along
 * with the presenter captured at construction.
 */
package com.drarevel.account.login;

public final class ThirdStepErrorAction implements rx.functions.Action1 {

    private final LoginStepsPresenter presenter;

    public ThirdStepErrorAction(LoginStepsPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(LoginStepsPresenter presenter) {
        return new ThirdStepErrorAction(presenter);
    }

    @Override
    public void call(Object throwable) {
        // The argument is cast to Throwable; a value of another type fails with
        // ClassCastException.
        LoginStepsPresenter.handleThirdError(presenter, (Throwable) throwable);
    }

}
