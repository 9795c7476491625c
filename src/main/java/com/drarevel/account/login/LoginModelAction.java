/*
 * A callback bound to one LoginStepsPresenter: each emitted value is cast to LoginRequest and
 * passed, together with the presenter, to the static submitSecondStep. The factory and call both
 * defer to a Robust hot patch first if one covers them.
 */
package com.drarevel.account.login;

import com.drarevel.account.model.LoginRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Lambda 替换.
 */
public final class LoginModelAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The action holds a strong reference to this presenter for as long as the action itself is
     * reachable.
     */
    private final LoginStepsPresenter presenter;

    public LoginModelAction(LoginStepsPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns a fresh instance on each call; the presenter is stored without checks, so null
     * reaches submitSecondStep.
     */
    public static rx.functions.Action1 create(LoginStepsPresenter presenter) {
        return PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "9d6e39b4faab6076a1dab0c92abc0f18", 4611686018427387904L, new Class[]{LoginStepsPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1)PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "9d6e39b4faab6076a1dab0c92abc0f18", new Class[]{LoginStepsPresenter.class}, rx.functions.Action1.class) : new LoginModelAction(presenter);
    }

    @Override
    public void call(Object value) {
        if(PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "c5e31937de18ed36db08e9c42febf8f0", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "c5e31937de18ed36db08e9c42febf8f0", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value of any other type throws ClassCastException at this cast.
            LoginStepsPresenter.submitSecondStep(this.presenter, (LoginRequest) value);
        }
    }
}
