/*
 * Implements RouteNavigator by pairing a PayPresenter with a fixed index chosen at creation, so
 * navigate forwards both that index and the requested target to MoviePayActivity.onRouteResult.
 * The factory and navigate both defer to PatchProxy when quickRedirect reports a redirect.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.route.RouteNavigator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @this {@link PayPresenter}
 */
public final class RouteIndexCallback implements RouteNavigator {

    public static ChangeQuickRedirect quickRedirect;
    private final PayPresenter handler;
    /**
     * Fixed for the life of the navigator, so one presenter can hand out several navigators, each
     * tagged with its own index.
     */
    private final int index;

    public RouteIndexCallback(PayPresenter handler, int index) {
        this.handler = handler;
        this.index = index;
    }

    public static RouteNavigator create(PayPresenter handler, int index) {
        // The int is boxed into an Integer for PatchProxy's Object array, while int.class in the
        // type array keeps the signature as a primitive.
        if(PatchProxy.isSupport(new Object[]{handler, new Integer(index)}, null, quickRedirect, true, "d3769259af1d1c70ec7a80cc940bd7b7", 4611686018427387904L, new Class[]{PayPresenter.class, int.class}, RouteNavigator.class)){
            return (RouteNavigator)PatchProxy.accessDispatch(new Object[]{handler, new Integer(index)}, null, quickRedirect, true, "d3769259af1d1c70ec7a80cc940bd7b7", new Class[]{PayPresenter.class, int.class}, RouteNavigator.class);
        }else {
            return new RouteIndexCallback(handler, index);
        }
    }

    @Override
    public void navigate(int to) {
        // For example, create(p, 2).navigate(5) reaches onRouteResult(activity, 2, 5) unless a
        // patch intercepts it here.
        if(PatchProxy.isSupport(new Object[]{new Integer(to)}, this, quickRedirect, false, "a3046c66c25712dc80c659b8a2096319", 4611686018427387904L, new Class[]{int.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{new Integer(to)}, this, quickRedirect, false, "a3046c66c25712dc80c659b8a2096319", new Class[]{int.class}, Void.TYPE);
        }else {
            // The stored index comes first and the navigate target second; onRouteResult
            // depends on that argument order.
            MoviePayActivity.onRouteResult((MoviePayActivity) handler, index, to);
        }
    }
}
