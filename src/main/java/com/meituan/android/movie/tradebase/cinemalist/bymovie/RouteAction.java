/*
 * Adapts ByMovieCinemaListPage to the RouteNavigator interface: navigate passes its int to
 * onLoginResult together with the page captured by create. PatchProxy can take over construction
 * or navigation when redirectSlot supports the call.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import com.meituan.android.movie.tradebase.route.RouteNavigator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RouteAction implements RouteNavigator {
    public static ChangeQuickRedirect redirectSlot;
    private final ByMovieCinemaListPage fragment;

    public RouteAction(final ByMovieCinemaListPage fragment) {
        this.fragment = fragment;
    }

    /**
     * create returns the interface type, so callers depend only on RouteNavigator, and the object
     * from accessDispatch may be any implementation of it.
     */
    public static RouteNavigator create(final ByMovieCinemaListPage fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, redirectSlot, true, "8b1effe64e00d6ab45b7064cefa9ae3c", 4611686018427387904L, new Class[]{ByMovieCinemaListPage.class}, RouteNavigator.class)) {
            return (RouteNavigator) PatchProxy.accessDispatch(new Object[]{fragment}, null, redirectSlot, true, "8b1effe64e00d6ab45b7064cefa9ae3c", new Class[]{ByMovieCinemaListPage.class}, RouteNavigator.class);
        } else {
            return new RouteAction(fragment);
        }
    }

    @Override
    public void navigate(final int resultCode) {
        // The int is boxed with Integer.valueOf to fit the Object array, while Integer.TYPE keeps
        // the primitive signature for matching.
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(resultCode)}, this, redirectSlot, false, "3b584c24b623ed247eaf1357b6244d19", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(resultCode)}, this, redirectSlot, false, "3b584c24b623ed247eaf1357b6244d19", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // The route value resultCode is forwarded unchanged and is not validated here.
            ByMovieCinemaListPage.onLoginResult(fragment, resultCode);
        }
    }
}
