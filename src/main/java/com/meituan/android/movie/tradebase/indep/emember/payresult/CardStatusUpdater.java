/*
 * Packs a PayResultPresenter into an RxJava Action1 that calls the presenter's openCardDetailIfAny
 * with each received value cast to MovieEmemberCardStatusInfo. Apart from the PatchProxy checks it
 * holds no logic, and the presenter reference never changes after construction.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult;

import com.meituan.android.movie.tradebase.indep.emember.payresult.model.MovieEmemberCardStatusInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CardStatusUpdater implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and set once by the constructor; nothing here checks it for null, so a null presenter
     * fails only when call runs.
     */
    private final PayResultPresenter cardView;

    public CardStatusUpdater(PayResultPresenter cardView) {
        this.cardView = cardView;
    }

    public static rx.functions.Action1 create(PayResultPresenter cardView) {
        return PatchProxy.isSupport(new Object[]{cardView}, null, changeQuickRedirect, true, "a75e72f55559aeb870203628dc20a524", 4611686018427387904L, new Class[]{PayResultPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{cardView}, null, changeQuickRedirect, true, "a75e72f55559aeb870203628dc20a524", new Class[]{PayResultPresenter.class}, rx.functions.Action1.class) : new CardStatusUpdater(cardView);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "11efa4804458ad121f91f75c400a6a4c", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "11efa4804458ad121f91f75c400a6a4c", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Instance call on the stored presenter; a value of the wrong type fails the cast with
            // ClassCastException.
            this.cardView.openCardDetailIfAny((MovieEmemberCardStatusInfo) obj);
        }
    }
}
