/*
 * Binds a DealView into an Action1 whose call casts each emitted value to MovieDealList and hands
 * it to showDeals. Both create and call consult PatchProxy through the static changeQuickRedirect
 * first, so the constructor and showDeals run only when no patch applies.
 */
package com.meituan.android.movie.tradebase.deal;

import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Adapts DealView.showDeals to an Rx Action1 so a stream of deal lists can be subscribed straight
 * to the view.
 */
public final class LoadedDealListAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The one view every emitted list is shown on; it is set once and never changed.
     */
    private final DealView view;

    public LoadedDealListAction(DealView dealView) {
        this.view = dealView;
    }

    public static Action1 create(DealView dealView) {
        // Returns a new action on every call when no patch applies, so two calls with the same
        // view give distinct objects.
        return PatchProxy.isSupport(new Object[]{dealView}, null, changeQuickRedirect, true, "8f7e7edc3e6369ed2857734e51615086", 4611686018427387904L, new Class[]{DealView.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{dealView}, null, changeQuickRedirect, true, "8f7e7edc3e6369ed2857734e51615086", new Class[]{DealView.class}, Action1.class) : new LoadedDealListAction(dealView);
    }

    @Override
    public void call(Object obj) {
        // When a patch is installed for this method, the patched body runs instead and the cast
        // below is skipped.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "d5742b10bb1263e89fc6e7f136824e88", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "d5742b10bb1263e89fc6e7f136824e88", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Every value emitted must be a MovieDealList, otherwise the cast throws
        // ClassCastException.
        this.view.showDeals((MovieDealList) obj);
    }
}
