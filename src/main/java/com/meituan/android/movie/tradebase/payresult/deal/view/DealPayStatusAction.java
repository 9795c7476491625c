/*
 * Adapts DealPayStatusView.showRefreshTip into an RxJava Action1 bound to one view, so a stream of
 * MovieDealPayStatus items can be subscribed with it. create builds the action, and call casts
 * each item and forwards it. Both methods first ask PatchProxy whether a patch is registered, and
 * they skip their own body when one handles the call.
 */
package com.meituan.android.movie.tradebase.payresult.deal.view;

import com.meituan.android.movie.tradebase.payresult.deal.model.MovieDealPayStatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DealPayStatusAction implements rx.functions.Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction; every item this action receives is shown on this same view.
     */
    private final DealPayStatusView view;

    public DealPayStatusAction(DealPayStatusView dealPayStatusView) {
        this.view = dealPayStatusView;
    }

    public static rx.functions.Action1 create(DealPayStatusView dealPayStatusView) {
        return PatchProxy.isSupport(new Object[]{dealPayStatusView}, null, changeQuickRedirect, true, "dbc3c88e42d422a181029cf0c011d736", 4611686018427387904L, new Class[]{DealPayStatusView.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{dealPayStatusView}, null, changeQuickRedirect, true, "dbc3c88e42d422a181029cf0c011d736", new Class[]{DealPayStatusView.class}, rx.functions.Action1.class) : new DealPayStatusAction(dealPayStatusView);
    }

    @Override
    public final void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "69da28aa345b0e7122a596f50c515b56", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "69da28aa345b0e7122a596f50c515b56", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Items must be MovieDealPayStatus or null. Any other type fails the cast with a
            // ClassCastException before the view is reached.
            DealPayStatusView.showRefreshTip(this.view, (MovieDealPayStatus) obj);
        }
    }
}
