/*
 * A callback bound to one LoginStepsPresenter: it casts each emitted value to MYResponse and
 * passes it, with the presenter, to the static showFirstError. It receives response objects, not
 * Throwables, unlike the error handlers beside it. create and call both defer to a Robust hot
 * patch when one is installed.
 */
package com.drarevel.account.login;

import com.drarevel.account.net.MYResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Lambda 替换.
 */
public final class LoginStatusAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final LoginStepsPresenter presenter;

    public LoginStatusAction(LoginStepsPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Creates a new instance on each call; the presenter argument is stored unchecked, so null
     * reaches showFirstError.
     */
    public static rx.functions.Action1 create(LoginStepsPresenter presenter) {
        return PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "03014537f29b2ca963528b7743eef9b4", 4611686018427387904L, new Class[]{LoginStepsPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1)PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "03014537f29b2ca963528b7743eef9b4", new Class[]{LoginStepsPresenter.class}, rx.functions.Action1.class) : new LoginStatusAction(presenter);
    }

    @Override
    public void call(Object value) {
        if(PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "60e2d0ef2b2776f82dd422c641ae49d5", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "60e2d0ef2b2776f82dd422c641ae49d5", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Values that are not MYResponse throw ClassCastException at this cast.
            LoginStepsPresenter.showFirstError(this.presenter, (MYResponse) value);
        }
    }
}
