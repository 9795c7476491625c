/*
 * Forwards account events to navigation. create wraps a RouteNavigator in an Action1 whose call
 * passes each AccountManager.AccountEvent, with that navigator, to
 * MovieRouterConfigImpl.onLoginEvent. Each public method checks PatchProxy.isSupport first and
 * returns through accessDispatch when a redirect applies, skipping the normal body.
 */
package com.calrevex.trade.bridge;

import com.drarevel.account.AccountManager;
import com.meituan.android.movie.tradebase.route.RouteNavigator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginSuccessAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RouteNavigator router;

    public LoginSuccessAction(RouteNavigator router) {
        this.router = router;
    }

    @Override
    public void call(Object event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "a21385ffa337963abcaeedbe22e7ad2c", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "a21385ffa337963abcaeedbe22e7ad2c", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The argument must be an AccountManager.AccountEvent; any other type fails the cast
            // with ClassCastException and nothing is forwarded.
            MovieRouterConfigImpl.onLoginEvent(this.router, (AccountManager.AccountEvent) event);
        }
    }

    /**
     * Not shared: every call builds a new action tied to the navigator passed in.
     */
    public static rx.functions.Action1 create(RouteNavigator router) {
        return PatchProxy.isSupport(new Object[]{router}, null, changeQuickRedirect, true, "eac5e81861259c5a4a8f950f7b0962a7", 4611686018427387904L, new Class[]{RouteNavigator.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{router}, null, changeQuickRedirect, true, "eac5e81861259c5a4a8f950f7b0962a7", new Class[]{RouteNavigator.class}, rx.functions.Action1.class) : new LoginSuccessAction(router);
    }
}
