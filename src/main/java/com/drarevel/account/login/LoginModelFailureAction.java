/*
 * Adapts a LoginPresenter to an RxJava Action1. Each received value is cast to LoginRequest and
 * passed, with the presenter, to LoginPresenter.invokeAuthLogin.
 */
package com.drarevel.account.login;

import com.drarevel.account.model.LoginRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginModelFailureAction implements rx.functions.Action1
{
    /**
     * Robust hook. With a patch registered, create and call run the patch in place of their
     * bodies.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final LoginPresenter presenter;

    public LoginModelFailureAction(LoginPresenter presenter)
    {
        this.presenter = presenter;
    }

    /**
     * Factory method
     */
    public static rx.functions.Action1 create(LoginPresenter presenter)
    {
        // Static factory, so PatchProxy receives a null target. A patch may supply the returned
        // action.
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "623219a75b5763cec2c24e536be1f170", 4611686018427387904L, new Class[]{LoginPresenter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "623219a75b5763cec2c24e536be1f170", new Class[]{LoginPresenter.class}, rx.functions.Action1.class);
        }
        return new LoginModelFailureAction(presenter);
    }

    @Override
    public void call(Object obj)
    {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "4f65c9bf0ab7bbbc62f864d814ea92a1", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "4f65c9bf0ab7bbbc62f864d814ea92a1", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Values that are not LoginRequest fail this cast, and null is forwarded unchanged.
        LoginPresenter.invokeAuthLogin(presenter, (LoginRequest) obj);
    }
}
