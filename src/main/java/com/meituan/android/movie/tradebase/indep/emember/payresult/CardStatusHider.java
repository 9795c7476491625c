/*
 * Wraps a PayResultPresenter as an RxJava Action1 that treats each received value as a
 * MovieEmemberCardStatusInfo and passes it to the presenter's openCardDetail method; as an Action1
 * it returns nothing to the caller.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult;

import com.meituan.android.movie.tradebase.indep.emember.payresult.model.MovieEmemberCardStatusInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CardStatusHider implements rx.functions.Action1 {
    /**
     * Static and shared by every instance; when PatchProxy.isSupport reports a redirect for a
     * method, PatchProxy.accessDispatch runs in place of that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PayResultPresenter cardView;

    public CardStatusHider(PayResultPresenter cardView) {
        this.cardView = cardView;
    }

    public static rx.functions.Action1 create(PayResultPresenter cardView) {
        return PatchProxy.isSupport(new Object[]{cardView}, null, changeQuickRedirect, true, "8d67438bda56f98dd814eeab988df696", 4611686018427387904L, new Class[]{PayResultPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{cardView}, null, changeQuickRedirect, true, "8d67438bda56f98dd814eeab988df696", new Class[]{PayResultPresenter.class}, rx.functions.Action1.class) : new CardStatusHider(cardView);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // The presenter is called only when no redirect handles the value.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "abfc37304627300ef9b25e7a6364dbb4", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "abfc37304627300ef9b25e7a6364dbb4", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value of another type throws ClassCastException at the cast.
            this.cardView.openCardDetail((MovieEmemberCardStatusInfo) obj);
        }
    }
}
