/*
 * Turns a login error into a navigation step. create wraps a RouteNavigator in an Action1, and
 * when an Rx stream delivers an error object, call passes it with that navigator to
 * MovieRouterConfigImpl.onLoginError. Both create and call defer to PatchProxy.accessDispatch when
 * PatchProxy.isSupport reports a redirect.
 */
package com.calrevex.trade.bridge;

import com.meituan.android.movie.tradebase.route.RouteNavigator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginFailureAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RouteNavigator router;

    public LoginFailureAction(RouteNavigator router) {
        this.router = router;
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "4be1f395be1968460fd8c4de1f1450ee", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "4be1f395be1968460fd8c4de1f1450ee", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast assumes every value passed in is a Throwable; any other type throws
            // ClassCastException before onLoginError runs.
            MovieRouterConfigImpl.onLoginError(this.router, (Throwable) obj);
        }
    }

    /**
     * Builds a fresh action on each call, each bound to the navigator given here.
     */
    public static rx.functions.Action1 create(RouteNavigator router) {
        return PatchProxy.isSupport(new Object[]{router}, null, changeQuickRedirect, true, "bf4f1b50d3e99a76d0115736940b33f3", 4611686018427387904L, new Class[]{RouteNavigator.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{router}, null, changeQuickRedirect, true, "bf4f1b50d3e99a76d0115736940b33f3", new Class[]{RouteNavigator.class}, rx.functions.Action1.class) : new LoginFailureAction(router);
    }
}
