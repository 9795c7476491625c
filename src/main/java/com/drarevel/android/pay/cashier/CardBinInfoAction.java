/*
 * Delivers each CardBinCheckInfoWrapper that a stream emits to
 * CardBinCheckActivity.onCardBinInfoLoaded by wrapping that instance method as an RxJava Action1.
 * CardBinErrorHandler covers the matching onCardBinInfoError on the same activity, so the two can
 * serve as the success and error callbacks of one subscription.
 */
package com.drarevel.android.pay.cashier;

import com.drarevel.android.pay.cashier.model.CardBinCheckInfoWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CardBinInfoAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity whose onCardBinInfoLoaded receives every value passed to call.
     */
    private final CardBinCheckActivity activity;

    public CardBinInfoAction(CardBinCheckActivity cardBinCheckActivity) {
        this.activity = cardBinCheckActivity;
    }

    public static rx.functions.Action1 create(CardBinCheckActivity cardBinCheckActivity) {
        // The factory yields a patch's Action1 when Robust has one registered for it; otherwise it
        // wraps the given activity in a new instance.
        return PatchProxy.isSupport(new Object[]{cardBinCheckActivity}, null, changeQuickRedirect, true, "7aa41817e7ea267b4d8fe57f181e0479", 4611686018427387904L, new Class[]{CardBinCheckActivity.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{cardBinCheckActivity}, null, changeQuickRedirect, true, "7aa41817e7ea267b4d8fe57f181e0479", new Class[]{CardBinCheckActivity.class}, rx.functions.Action1.class) : new CardBinInfoAction(cardBinCheckActivity);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // If a patch claims call, it handles the value and onCardBinInfoLoaded is not invoked
        // here.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "d1010973ef44e35c6649933ec491fabd", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "d1010973ef44e35c6649933ec491fabd", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast lets null through and rejects any other type than CardBinCheckInfoWrapper
            // with ClassCastException.
            this.activity.onCardBinInfoLoaded((CardBinCheckInfoWrapper) obj);
        }
    }
}
