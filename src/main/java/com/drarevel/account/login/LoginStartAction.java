/*
 * Adapts a LoginPresenter to an RxJava Action1. Each received value is cast to MYResponse and
 * passed, with the presenter, to LoginPresenter.invokeShowSuccess.
 */
package com.drarevel.account.login;

import com.drarevel.account.net.MYResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginStartAction implements rx.functions.Action1
{
    /**
     * Robust hook. A registered patch replaces the body of create or call.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Final reference set by the constructor and used by every call.
     */
    private final LoginPresenter presenter;

    public LoginStartAction(LoginPresenter presenter)
    {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(LoginPresenter presenter)
    {
        // Static, so PatchProxy is given null as the instance, and a patch can supply the returned
        // action.
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "2296415d1b313a9ab5113002e8d08479", 4611686018427387904L, new Class[]{LoginPresenter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "2296415d1b313a9ab5113002e8d08479", new Class[]{LoginPresenter.class}, rx.functions.Action1.class);
        }
        return new LoginStartAction(presenter);
    }

    @Override
    public void call(Object obj)
    {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "ba01f318cdddd2ecc0b1cf6f3ba005a4", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "ba01f318cdddd2ecc0b1cf6f3ba005a4", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // A value that is not MYResponse throws ClassCastException here, while null passes through
        // to the presenter.
        LoginPresenter.invokeShowSuccess(presenter, (MYResponse) obj);
    }
}
