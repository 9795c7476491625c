/*
 * Rx Action0 that makes WeixinLogin unregister its auth receiver whenever the action is invoked.
 * It does nothing else.
 */
package com.drarevel.account.auth;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WeixinCompleteAction implements rx.functions.Action0 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The WeixinLogin whose auth receiver this action unregisters.
     */
    private final WeixinLogin weixinLogin;

    public WeixinCompleteAction(WeixinLogin weixinLogin) {
        this.weixinLogin = weixinLogin;
    }

    /**
     * Returns a new action on every call, unless a PatchProxy redirect supplies the result.
     */
    public static rx.functions.Action0 create(WeixinLogin weixinLogin) {
        if (PatchProxy.isSupport(new Object[]{weixinLogin}, null, changeQuickRedirect, true, "09342a91cc8e286847efeaaaad3e2c01", 4611686018427387904L, new Class[]{WeixinLogin.class}, rx.functions.Action0.class)) {
            return (rx.functions.Action0) PatchProxy.accessDispatch(new Object[]{weixinLogin}, null, changeQuickRedirect, true, "09342a91cc8e286847efeaaaad3e2c01", new Class[]{WeixinLogin.class}, rx.functions.Action0.class);
        }
        return new WeixinCompleteAction(weixinLogin);
    }

    @Override
    public void call() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9d7495bb53d67b6cdd71df2de7c9b9a3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9d7495bb53d67b6cdd71df2de7c9b9a3", new Class[0], Void.TYPE);
        } else {
            this.weixinLogin.unregisterAuthReceiver();
        }
    }
}
