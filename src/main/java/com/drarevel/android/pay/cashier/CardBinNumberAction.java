/*
 * Feeds each String that a stream emits into CardBinCheckActivity.finishAfterUnionPay, together
 * with the activity bound at construction. This lets that static method act as an RxJava Action1.
 */
package com.drarevel.android.pay.cashier;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CardBinNumberAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity given to finishAfterUnionPay with every emitted string.
     */
    private final CardBinCheckActivity activity;

    public CardBinNumberAction(CardBinCheckActivity cardBinCheckActivity) {
        this.activity = cardBinCheckActivity;
    }

    public static rx.functions.Action1 create(CardBinCheckActivity cardBinCheckActivity) {
        // Returns the patch's Action1 when Robust has a patch for this factory, else a new
        // instance wrapping the activity.
        return PatchProxy.isSupport(new Object[]{cardBinCheckActivity}, null, changeQuickRedirect, true, "2c02da5b1e7835b1eb8d71ca5b920a61", 4611686018427387904L, new Class[]{CardBinCheckActivity.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{cardBinCheckActivity}, null, changeQuickRedirect, true, "2c02da5b1e7835b1eb8d71ca5b920a61", new Class[]{CardBinCheckActivity.class}, rx.functions.Action1.class) : new CardBinNumberAction(cardBinCheckActivity);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // A registered patch for call takes the value instead, and the forward below is skipped.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "47259ec003a24bf7a86f66e8e81f0e24", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "47259ec003a24bf7a86f66e8e81f0e24", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Only a String or null gets past the cast; any other value throws ClassCastException.
            CardBinCheckActivity.finishAfterUnionPay(this.activity, (String) obj);
        }
    }
}
