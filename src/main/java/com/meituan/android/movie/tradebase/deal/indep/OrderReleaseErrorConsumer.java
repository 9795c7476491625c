/*
 * Error counterpart for an order-release stream: each Throwable goes, with the Action0 bound at
 * creation, to DealOrderActivityPresenter.onOrderReleaseFailed.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderReleaseErrorConsumer implements rx.functions.Action1 {
    /**
     * Static patch hook shared by every instance of this consumer.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Captured once and passed on every call, so success and failure consumers built from the same
     * action receive the same callback.
     */
    private final rx.functions.Action0 action;

    public OrderReleaseErrorConsumer(rx.functions.Action0 action) {
        this.action = action;
    }

    public static rx.functions.Action1 create(rx.functions.Action0 action) {
        // Returns a new consumer for the action, or a patch-supplied one.
        return PatchProxy.isSupport(new Object[]{action}, null, redirect, true, "6ec2972fcb097618a3d43696208410b0", 4611686018427387904L, new Class[]{rx.functions.Action0.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{action}, null, redirect, true, "6ec2972fcb097618a3d43696208410b0", new Class[]{rx.functions.Action0.class}, rx.functions.Action1.class) : new OrderReleaseErrorConsumer(action);
    }

    @Override
    public final void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, redirect, false, "6b373859b62c2aaa22f2fa4abb98c1c4", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, redirect, false, "6b373859b62c2aaa22f2fa4abb98c1c4", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        DealOrderActivityPresenter.onOrderReleaseFailed(this.action, (Throwable) obj);
    }
}
