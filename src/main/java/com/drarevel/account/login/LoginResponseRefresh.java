/*
 * Adapts a LoginPresenter to an RxJava Action1. Each received value is cast to MYResponse and
 * passed, with the presenter, to LoginPresenter.invokeShowUserInfo.
 */
package com.drarevel.account.login;

import com.drarevel.account.net.MYResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginResponseRefresh implements rx.functions.Action1 {
    /**
     * Robust hook. A registered patch runs in place of create or call.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fixed at construction and reused for every call.
     */
    private final LoginPresenter presenter;

    public LoginResponseRefresh(LoginPresenter presenter)
    {
        this.presenter = presenter;
    }

    /**
     * Factory method
     */
    public static rx.functions.Action1 create(LoginPresenter presenter)
    {
        // Static, so PatchProxy gets a null target, and a patched factory may supply a different
        // action.
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "9a0522976bed857a7f4657273eef0958", 4611686018427387904L, new Class[]{LoginPresenter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "9a0522976bed857a7f4657273eef0958", new Class[]{LoginPresenter.class}, rx.functions.Action1.class);
        }

        return new LoginResponseRefresh(presenter);
    }

    @Override
    public void call(Object obj)
    {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "44147c0ef68c3a5406036eb1c16206e9", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "44147c0ef68c3a5406036eb1c16206e9", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // A value that is not MYResponse throws ClassCastException, and null is forwarded as is.
        LoginPresenter.invokeShowUserInfo(presenter, (MYResponse) obj);
    }
}
