/*
 * Holds one shared navigator, created in the static initializer, that passes an integer action id
 * on to RouteDispatcher.dispatch. Callers reach it through getInstance. Every method first asks
 * PatchProxy; when it reports a redirect, accessDispatch runs instead of the body.
 */
package com.meituan.android.movie.tradebase.route;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DefaultRouteNavigator implements RouteNavigator {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in the static block's else branch, so it stays null if that block's redirect
     * is taken, and getInstance then returns null.
     */
    private static DefaultRouteNavigator instance;

    /**
     * Returns the shared instance without creating one, or whatever the redirect yields when
     * PatchProxy takes the call.
     */
    public static RouteNavigator getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "307d756ccda72710465d897af1b5f7fc", 4611686018427387904L, new Class[0], RouteNavigator.class)) {
            return (RouteNavigator) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "307d756ccda72710465d897af1b5f7fc", new Class[0], RouteNavigator.class);
        }
        return instance;
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "5dd1c4b97c40d3e6d3c7687498be8b9b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "5dd1c4b97c40d3e6d3c7687498be8b9b", new Class[0], Void.TYPE);
        } else {
            instance = new DefaultRouteNavigator();
        }
    }

    @Override
    public void navigate(int actionId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(actionId)}, this, changeQuickRedirect, false, "563063782e67ce6cf36780029deb8ce1", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(actionId)}, this, changeQuickRedirect, false, "563063782e67ce6cf36780029deb8ce1", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Forwards the id unchanged; the navigator keeps no state, so calls with the same id
            // behave the same.
            RouteDispatcher.dispatch(actionId);
        }
    }
}
