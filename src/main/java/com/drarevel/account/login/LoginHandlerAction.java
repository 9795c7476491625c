/*
 * Binds a LoginStepsPresenter to an RxJava Action1. Every value it receives is cast to MYResponse
 * and handed, with the stored handler, to LoginStepsPresenter.showThirdError.
 */
package com.drarevel.account.login;

import com.drarevel.account.net.MYResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginHandlerAction implements rx.functions.Action1
{
    /**
     * Robust hook. A registered patch takes over create or call and skips their own bodies.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once by the constructor and passed unchanged to showThirdError on each call.
     */
    private final LoginStepsPresenter handler;

    public LoginHandlerAction(LoginStepsPresenter captureQuickLoginController)
    {
        this.handler = captureQuickLoginController;
    }

    /**
     * Factory method
     */
    public static rx.functions.Action1 create(LoginStepsPresenter handler)
    {
        // Static, so no instance is given to PatchProxy. A patched factory may return any Action1.
        if (PatchProxy.isSupport(new Object[]{handler}, null, patchRedirect, true, "6ed5a8545be8cd7d4e5e948e0bc63414", 4611686018427387904L, new Class[]{LoginStepsPresenter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{handler}, null, patchRedirect, true, "6ed5a8545be8cd7d4e5e948e0bc63414", new Class[]{LoginStepsPresenter.class}, rx.functions.Action1.class);
        }
        return new LoginHandlerAction(handler);
    }

    @Override
    public void call(Object obj)
    {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "6c3ed04de54f1b2f5dde8701b142398a", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "6c3ed04de54f1b2f5dde8701b142398a", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast throws ClassCastException for values that are not MYResponse.
        LoginStepsPresenter.showThirdError(handler, (MYResponse) obj);
    }
}
