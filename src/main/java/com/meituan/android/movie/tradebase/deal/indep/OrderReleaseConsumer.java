/*
 * Success callback for a MovieDealOrderRelease stream that passes each result, together with an
 * Action0 captured at creation, to DealOrderActivityPresenter.onOrderReleased.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.android.movie.tradebase.model.MovieDealOrderRelease;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderReleaseConsumer implements rx.functions.Action1 {
    /**
     * Patch hook checked at the entry of create and call.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Holds a caller-supplied Action0 rather than a presenter; it is handed to onOrderReleased
     * unchanged, including when it is null.
     */
    private final rx.functions.Action0 action;

    public OrderReleaseConsumer(rx.functions.Action0 action) {
        this.action = action;
    }

    public static rx.functions.Action1 create(rx.functions.Action0 action) {
        // Builds a new consumer around the given action unless a patch returns one.
        return PatchProxy.isSupport(new Object[]{action}, null, redirect, true, "a5078783194649a64062325e2f106492", 4611686018427387904L, new Class[]{rx.functions.Action0.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{action}, null, redirect, true, "a5078783194649a64062325e2f106492", new Class[]{rx.functions.Action0.class}, rx.functions.Action1.class) : new OrderReleaseConsumer(action);
    }

    @Override
    public final void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, redirect, false, "d931d6f6ba3d9251fcf96f31d22c1ce9", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, redirect, false, "d931d6f6ba3d9251fcf96f31d22c1ce9", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        DealOrderActivityPresenter.onOrderReleased(this.action, (MovieDealOrderRelease) obj);
    }
}
