/*
 * Bridges an RxJava callback to the presenter: each emitted value is cast to MYResponse and
 * passed, with the stored presenter, to showSecondError.
 */
package com.drarevel.account.login;

import com.drarevel.account.net.MYResponse;

public final class SecondErrorAction implements rx.functions.Action1 {

    private final LoginStepsPresenter presenter;

    public SecondErrorAction(LoginStepsPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(LoginStepsPresenter presenter) {
        return new SecondErrorAction(presenter);
    }

    @Override
    public void call(Object response) {
        // A value of any other type throws ClassCastException before the presenter is reached.
        LoginStepsPresenter.showSecondError(presenter, (MYResponse) response);
    }

}
