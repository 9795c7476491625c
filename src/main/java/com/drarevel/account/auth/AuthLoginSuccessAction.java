/*
 * Success counterpart of the error action: each value emitted to call is cast to MYResponse and
 * given to AuthLoginActivity.deliverResponse. create returns a new action tied to one activity,
 * and the action holds that activity for as long as its subscription lives. As in the other
 * classes here, create and call defer to a hot patch whenever PatchProxy reports one.
 */
package com.drarevel.account.auth;

import com.drarevel.account.net.MYResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AuthLoginSuccessAction implements rx.functions.Action1
{
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AuthLoginActivity activity;

    public AuthLoginSuccessAction(AuthLoginActivity authLoginActivity)
    {
        this.activity = authLoginActivity;
    }

    public static rx.functions.Action1 create(AuthLoginActivity authLoginActivity)
    {
        if (PatchProxy.isSupport(new Object[]{authLoginActivity}, null, changeQuickRedirect, true, "5e7f749e0791ecfd6927b93274f97e87",
                4611686018427387904L, new Class[]{AuthLoginActivity.class}, rx.functions.Action1.class))
        {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{authLoginActivity}, null, changeQuickRedirect, true,
                    "5e7f749e0791ecfd6927b93274f97e87", new Class[]{AuthLoginActivity.class}, rx.functions.Action1.class);
        }
        return new AuthLoginSuccessAction(authLoginActivity);
    }

    @Override
    public void call(Object myResponse)
    {
        if (PatchProxy.isSupport(new Object[]{myResponse}, this, changeQuickRedirect, false, "9e964fc0bebc01bc772dd3d34b496d94",
                4611686018427387904L, new Class[]{Object.class}, void.class))
        {
            PatchProxy.accessDispatch(new Object[]{myResponse}, this, changeQuickRedirect, false, "9e964fc0bebc01bc772dd3d34b496d94",
                    new Class[]{Object.class}, void.class);
        }
        else
        {
            // The cast does not check the response's generic type; only a value that is not a
            // MYResponse fails, with ClassCastException.
            this.activity.deliverResponse((MYResponse) myResponse);
        }
    }
}
