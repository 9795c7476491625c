/*
 * Adapts an rx Action0 to RouteNavigator. navigate hands the wrapped action and the requested
 * position to the static MovieShowPresenter.runIfType1, which decides what is done with them. As
 * in the other adapters, the factory and navigate first consult the PatchProxy hook and forward to
 * accessDispatch when a redirect is reported.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.route.RouteNavigator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowRouteAction implements RouteNavigator {
    public static ChangeQuickRedirect patchRedirect;
    private final rx.functions.Action0 action;

    public static RouteNavigator create(rx.functions.Action0 action) {
        return PatchProxy.isSupport(new Object[]{action}, null, patchRedirect, true, "00ef01c31c079d4d925bfcccd64e007a", 4611686018427387904L, new Class[]{rx.functions.Action0.class}, RouteNavigator.class) ? (RouteNavigator) PatchProxy.accessDispatch(new Object[]{action}, null, patchRedirect, true, "00ef01c31c079d4d925bfcccd64e007a", new Class[]{rx.functions.Action0.class}, RouteNavigator.class) : new ShowRouteAction(action);
    }

    public ShowRouteAction(rx.functions.Action0 action) {
        this.action = action;
    }

    @Override
    public void navigate(int position) {
        // position is boxed into an Integer only for the hook's argument array. The normal path
        // passes the primitive on.
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, "7413f0df5ad3d5eef930797574858d96", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, "7413f0df5ad3d5eef930797574858d96", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // This class never calls action itself; only runIfType1 receives it.
            MovieShowPresenter.runIfType1(this.action, position);
        }
    }
}
