/*
 * Adapts a LoginPresenter to an RxJava Action1. Each value it receives is cast to MYResponse and
 * forwarded, with the stored presenter, to LoginPresenter.invokeShowFailure.
 */
package com.drarevel.account.login;

import com.drarevel.account.net.MYResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginEndAction implements rx.functions.Action1
{
    /**
     * Robust hook shared by all instances. A registered patch replaces create or call.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final LoginPresenter presenter;

    public LoginEndAction(LoginPresenter presenter)
    {
        this.presenter = presenter;
    }

    /**
     * Factory method
     */
    public static rx.functions.Action1 create(LoginPresenter presenter)
    {
        // create is static, so PatchProxy gets null as its target, and a patched version supplies
        // the returned action.
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "9738c98613c56b75109976de055a4957", 4611686018427387904L, new Class[]{LoginPresenter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "9738c98613c56b75109976de055a4957", new Class[]{LoginPresenter.class}, rx.functions.Action1.class);
        }
        return new LoginEndAction(presenter);
    }

    @Override
    public void call(Object obj)
    {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "394dcc694f339e7498d2dbe1b309bf5e", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "394dcc694f339e7498d2dbe1b309bf5e", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // A value that is not an MYResponse throws ClassCastException here, while null passes the
        // cast and is forwarded as is.
        LoginPresenter.invokeShowFailure(presenter, (MYResponse) obj);
    }
}
