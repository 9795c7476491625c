package com.drarevel.android.pay.cashier;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Passes a Boolean emitted by a stream to CardBinCheckActivity.handleBoolean with the bound
 * activity.
 */
public final class CardBinBooleanAction implements rx.functions.b {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CardBinCheckActivity activity;

    public CardBinBooleanAction(CardBinCheckActivity cardBinCheckActivity) {
        this.activity = cardBinCheckActivity;
    }

    public static rx.functions.b create(CardBinCheckActivity cardBinCheckActivity) {
        return PatchProxy.isSupport(new Object[]{cardBinCheckActivity}, null, changeQuickRedirect, true, "e91598ab8ccf78ef8d96da0c7d0692a0", 4611686018427387904L, new Class[]{CardBinCheckActivity.class}, rx.functions.b.class) ? (rx.functions.b) PatchProxy.accessDispatch(new Object[]{cardBinCheckActivity}, null, changeQuickRedirect, true, "e91598ab8ccf78ef8d96da0c7d0692a0", new Class[]{CardBinCheckActivity.class}, rx.functions.b.class) : new CardBinBooleanAction(cardBinCheckActivity);
    }

    @Override // rx.functions.b
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "1a6580e2a08eb9840e985f38e287ba30", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "1a6580e2a08eb9840e985f38e287ba30", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The value is cast to the boxed Boolean; a null emission reaches the handler as null
            // rather than false.
            CardBinCheckActivity.handleBoolean(this.activity, (Boolean) obj);
        }
    }
}
