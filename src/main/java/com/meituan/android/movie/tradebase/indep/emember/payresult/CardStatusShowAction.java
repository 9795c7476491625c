/*
 * Exposes PayResultPresenter.openSeatOrder as an RxJava Action1: the presenter given to create or
 * the constructor is kept in cardView, and each value the action receives is cast to
 * MovieEmemberCardStatusInfo and sent along with it.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult;

import com.meituan.android.movie.tradebase.indep.emember.payresult.model.MovieEmemberCardStatusInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CardStatusShowAction implements rx.functions.Action1 {
    /**
     * Consulted by PatchProxy.isSupport in both methods, each call site passing its own distinct
     * key string alongside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PayResultPresenter cardView;

    public CardStatusShowAction(PayResultPresenter cardView) {
        this.cardView = cardView;
    }

    public static rx.functions.Action1 create(PayResultPresenter cardView) {
        return PatchProxy.isSupport(new Object[]{cardView}, null, changeQuickRedirect, true, "6809af18897f4c30e7da45f9421229e1", 4611686018427387904L, new Class[]{PayResultPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{cardView}, null, changeQuickRedirect, true, "6809af18897f4c30e7da45f9421229e1", new Class[]{PayResultPresenter.class}, rx.functions.Action1.class) : new CardStatusShowAction(cardView);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // When true, the value goes to accessDispatch and openSeatOrder is skipped.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "d8ecdc3e6ec900722bcce5e28b51c308", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "d8ecdc3e6ec900722bcce5e28b51c308", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Null is forwarded as is; a value of another type throws ClassCastException.
            PayResultPresenter.openSeatOrder(this.cardView, (MovieEmemberCardStatusInfo) obj);
        }
    }
}
