/*
 * Turns a PayResultPresenter into an RxJava Action1 whose call casts the incoming value to
 * MovieEmemberCardStatusInfo and hands it, with the stored presenter, to
 * PayResultPresenter.openDefaultPage.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult;

import com.meituan.android.movie.tradebase.indep.emember.payresult.model.MovieEmemberCardStatusInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CardStatusRefreshAction implements rx.functions.Action1 {
    /**
     * Static, so a redirect set here affects every instance; with no redirect in place, each
     * method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PayResultPresenter cardView;

    public CardStatusRefreshAction(PayResultPresenter cardView) {
        this.cardView = cardView;
    }

    public static rx.functions.Action1 create(PayResultPresenter cardView) {
        // Returns whatever PatchProxy.accessDispatch yields when redirected, otherwise a new
        // action bound to cardView.
        return PatchProxy.isSupport(new Object[]{cardView}, null, changeQuickRedirect, true, "dc5d0afddd40e2f096bc30c52e64f574", 4611686018427387904L, new Class[]{PayResultPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{cardView}, null, changeQuickRedirect, true, "dc5d0afddd40e2f096bc30c52e64f574", new Class[]{PayResultPresenter.class}, rx.functions.Action1.class) : new CardStatusRefreshAction(cardView);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "efdcd2db844eabebb908c595250449db", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "efdcd2db844eabebb908c595250449db", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Reached only when no redirect handled the call; a wrongly typed value fails here
            // with ClassCastException.
            PayResultPresenter.openDefaultPage(this.cardView, (MovieEmemberCardStatusInfo) obj);
        }
    }
}
