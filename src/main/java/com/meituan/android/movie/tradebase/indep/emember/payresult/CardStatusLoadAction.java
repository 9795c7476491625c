/*
 * Binds a PayResultPresenter into an RxJava Action1 so each received MovieEmemberCardStatusInfo is
 * forwarded to the static PayResultPresenter.reroute together with the bound presenter, which is
 * fixed at construction and used by every call.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult;

import com.meituan.android.movie.tradebase.indep.emember.payresult.model.MovieEmemberCardStatusInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CardStatusLoadAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PayResultPresenter cardView;

    public CardStatusLoadAction(PayResultPresenter cardView) {
        this.cardView = cardView;
    }

    public static rx.functions.Action1 create(PayResultPresenter cardView) {
        // Both the factory and call check PatchProxy.isSupport first; a redirect replaces the
        // default body, which here is the plain constructor.
        return PatchProxy.isSupport(new Object[]{cardView}, null, changeQuickRedirect, true, "3260e523f0e0209f4304c1a8d7db1b23", 4611686018427387904L, new Class[]{PayResultPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{cardView}, null, changeQuickRedirect, true, "3260e523f0e0209f4304c1a8d7db1b23", new Class[]{PayResultPresenter.class}, rx.functions.Action1.class) : new CardStatusLoadAction(cardView);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "787dac26ca8a9d5ebe88ba14bf8d8b5a", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "787dac26ca8a9d5ebe88ba14bf8d8b5a", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The static helper needs the presenter passed explicitly; a value that is not a
            // MovieEmemberCardStatusInfo throws ClassCastException, while null is forwarded.
            PayResultPresenter.reroute(this.cardView, (MovieEmemberCardStatusInfo) obj);
        }
    }
}
