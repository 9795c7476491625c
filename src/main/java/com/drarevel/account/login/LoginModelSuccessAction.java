/*
 * Adapts a LoginPresenter to an RxJava Action1. Each value it receives is cast to LoginRequest and
 * forwarded, with the presenter, to LoginPresenter.invokeLogin.
 */
package com.drarevel.account.login;

import com.drarevel.account.model.LoginRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginModelSuccessAction implements rx.functions.Action1
{
    /**
     * Robust hook. A registered patch replaces the body of create or call.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final LoginPresenter presenter;

    public LoginModelSuccessAction(LoginPresenter presenter)
    {
        this.presenter = presenter;
    }

    /**
     * Factory method
     */
    public static rx.functions.Action1 create(LoginPresenter presenter)
    {
        // As a static method it passes null as the PatchProxy target, and a patch may return its
        // own Action1.
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "f7767d1e7fe686140ddffc816df857e4", 4611686018427387904L, new Class[]{LoginPresenter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "f7767d1e7fe686140ddffc816df857e4", new Class[]{LoginPresenter.class}, rx.functions.Action1.class);
        }
        return new LoginModelSuccessAction(presenter);
    }

    @Override
    public void call(Object obj)
    {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "13fcc92d1ac20e884e11ba6f3adf23e8", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "13fcc92d1ac20e884e11ba6f3adf23e8", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Anything other than a LoginRequest or null throws ClassCastException here.
        LoginPresenter.invokeLogin(presenter, (LoginRequest) obj);
    }
}
