/*
 * Adapts a LoginPresenter to an RxJava Action1. Each value it receives is cast to MYResponse and
 * handed, with the presenter, to LoginPresenter.invokeShowLoginError.
 */
package com.drarevel.account.login;

import com.drarevel.account.net.MYResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginResponseReset implements rx.functions.Action1
{
    /**
     * Robust hook. When a patch is registered, create and call defer to it.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Assigned once in the constructor and passed on each call.
     */
    private final LoginPresenter presenter;

    public LoginResponseReset(LoginPresenter presenter)
    {
        this.presenter = presenter;
    }

    /**
     * Factory method
     */
    public static rx.functions.Action1 create(LoginPresenter presenter)
    {
        // Static factory with a null PatchProxy target. A patch may return its own Action1.
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "180a94ebe638de897cc6b594fd92cdf2", 4611686018427387904L, new Class[]{LoginPresenter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "180a94ebe638de897cc6b594fd92cdf2", new Class[]{LoginPresenter.class}, rx.functions.Action1.class);
        }
        return new LoginResponseReset(presenter);
    }

    @Override
    public void call(Object obj)
    {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "775bda490d60ffce5bb5d338b009c968", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "775bda490d60ffce5bb5d338b009c968", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Non-MYResponse values fail this cast with ClassCastException.
        LoginPresenter.invokeShowLoginError(presenter, (MYResponse) obj);
    }
}
