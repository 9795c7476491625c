/*
 * Adapts an RxJava error callback to AuthLoginActivity: each value passed to call is cast to
 * Throwable and handed to the activity's deliverError. create builds a new action bound to one
 * activity. The action keeps a strong reference to that activity for as long as the subscription
 * holding it lives. Both create and call give way to a hot patch when PatchProxy reports one for
 * changeQuickRedirect.
 */
package com.drarevel.account.auth;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AuthLoginErrorAction implements rx.functions.Action1
{
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AuthLoginActivity activity;

    public AuthLoginErrorAction(AuthLoginActivity authLoginActivity)
    {
        this.activity = authLoginActivity;
    }

    public static rx.functions.Action1 create(AuthLoginActivity authLoginActivity)
    {
        if (PatchProxy.isSupport(new Object[]{authLoginActivity}, null, changeQuickRedirect, true, "bcaee42f57dcd861801b70d1481c6d3c",
                4611686018427387904L, new Class[]{AuthLoginActivity.class}, rx.functions.Action1.class))
        {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{authLoginActivity}, null, changeQuickRedirect, true,
                    "bcaee42f57dcd861801b70d1481c6d3c", new Class[]{AuthLoginActivity.class}, rx.functions.Action1.class);
        }
        return new AuthLoginErrorAction(authLoginActivity);
    }

    @Override
    public void call(Object throwable)
    {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "2d5ba31f18f74b9f259cdddb7041113c",
                4611686018427387904L, new Class[]{Object.class}, void.class))
        {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "2d5ba31f18f74b9f259cdddb7041113c",
                    new Class[]{Object.class}, void.class);
        }
        else
        {
            // The raw Object is cast without a check; anything that is not a Throwable fails here
            // with ClassCastException.
            this.activity.deliverError((Throwable) throwable);
        }
    }
}
