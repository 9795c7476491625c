/*
 * Wraps a LoginPresenter as an RxJava Action1 for errors. Each received value is cast to Throwable
 * and passed, with the presenter, to LoginPresenter.invokeShowThrowable.
 */
package com.drarevel.account.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginErrorHandler implements rx.functions.Action1
{
    /**
     * Robust hook. When a patch is registered, the matching method runs the patch instead of its
     * body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final LoginPresenter presenter;

    public LoginErrorHandler(LoginPresenter presenter)
    {
        this.presenter = presenter;
    }

    /**
     * Factory method
     */
    public static rx.functions.Action1 create(LoginPresenter presenter)
    {
        // Static factory, hence the null target passed to PatchProxy. A patch may return a
        // different Action1.
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "f39177491645319838d05fe52e757605", 4611686018427387904L, new Class[]{LoginPresenter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "f39177491645319838d05fe52e757605", new Class[]{LoginPresenter.class}, rx.functions.Action1.class);
        }
        return new LoginErrorHandler(presenter);
    }

    @Override
    public void call(Object obj)
    {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "d1b4a00c0bcaa61bd84534ee500131b3", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "d1b4a00c0bcaa61bd84534ee500131b3", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Any non-Throwable value fails this cast with ClassCastException before the presenter is
        // reached.
        LoginPresenter.invokeShowThrowable(presenter, (Throwable) obj);
    }
}
