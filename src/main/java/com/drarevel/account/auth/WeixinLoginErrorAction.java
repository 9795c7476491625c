/*
 * Error callback for RxJava streams that forwards each Throwable to WeixinLogin.onLoginError.
 * create binds a new action to one WeixinLogin instance, and the action holds it for as long as
 * its subscription lives. Like the other actions in this package, create and call let a hot patch
 * run instead when PatchProxy reports one for changeQuickRedirect.
 */
package com.drarevel.account.auth;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WeixinLoginErrorAction implements rx.functions.Action1
{
    public static ChangeQuickRedirect changeQuickRedirect;
    private final WeixinLogin login;

    public WeixinLoginErrorAction(WeixinLogin weixinLogin)
    {
        this.login = weixinLogin;
    }

    public static rx.functions.Action1 create(WeixinLogin weixinLogin)
    {
        if (PatchProxy.isSupport(new Object[]{weixinLogin}, null, changeQuickRedirect, true, "06f7aa621d1c97932385bb982fd44c36",
                4611686018427387904L, new Class[]{WeixinLogin.class}, rx.functions.Action1.class))
        {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{weixinLogin}, null, changeQuickRedirect, true,
                    "06f7aa621d1c97932385bb982fd44c36", new Class[]{WeixinLogin.class}, rx.functions.Action1.class);
        }
        return new WeixinLoginErrorAction(weixinLogin);
    }

    @Override
    public void call(Object throwable)
    {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "5f9022a66857d530fe5e59ad15658d5b",
                4611686018427387904L, new Class[]{Object.class}, void.class))
        {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "5f9022a66857d530fe5e59ad15658d5b",
                    new Class[]{Object.class}, void.class);
        }
        else
        {
            // The value is cast to Throwable without a check; any other type throws
            // ClassCastException here instead of reaching onLoginError.
            this.login.onLoginError((Throwable) throwable);
        }
    }
}
