/*
 * Turns each refresh-click emission from EmemberCardStatusView.observeResult into that view's card
 * status. call takes no data from the click; it reads the status through
 * EmemberCardStatusView.getCardStatus, so each mapped click yields whatever setData last stored.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CardStatusMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view whose stored status is read on every call. It is fixed at construction, so one
     * mapper serves exactly one view.
     */
    private final EmemberCardStatusView owner;

    public CardStatusMapper(EmemberCardStatusView ememberCardStatusView) {
        this.owner = ememberCardStatusView;
    }

    public static rx.functions.Func1 create(EmemberCardStatusView ememberCardStatusView) {
        return PatchProxy.isSupport(new Object[]{ememberCardStatusView}, null, changeQuickRedirect, true, "e664c7ff4792595ca8fbe7dc8e726bf4", 4611686018427387904L, new Class[]{EmemberCardStatusView.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{ememberCardStatusView}, null, changeQuickRedirect, true, "e664c7ff4792595ca8fbe7dc8e726bf4", new Class[]{EmemberCardStatusView.class}, rx.functions.Func1.class) : new CardStatusMapper(ememberCardStatusView);
    }

    @Override
    public Object call(Object obj) {
        // The cast to Void succeeds only for null, since Void has no ordinary instances. Any
        // non-null emission reaching this mapper throws ClassCastException before the status is
        // read.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "e73e271184bd10e6a8436292cbe99e7f", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "e73e271184bd10e6a8436292cbe99e7f", new Class[]{Object.class}, Object.class) : EmemberCardStatusView.getCardStatus(this.owner, (Void) obj);
    }
}
