/*
 * Adapts the static CardBinCheckActivity.finishIfSuccessful to an RxJava Action1, so a stream of
 * Boolean values can drive that activity. Each instance is bound to one activity at construction,
 * and each call forwards the emitted value together with that activity.
 */
package com.drarevel.android.pay.cashier;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CardBinBooleanAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity passed to finishIfSuccessful on each call; set once in the constructor and never
     * reassigned.
     */
    private final CardBinCheckActivity activity;

    public CardBinBooleanAction(CardBinCheckActivity cardBinCheckActivity) {
        this.activity = cardBinCheckActivity;
    }

    /**
     * Use this factory instead of the constructor. When a Robust patch in changeQuickRedirect
     * claims this method, the patch supplies the Action1 and no new instance is made here.
     */
    public static rx.functions.Action1 create(CardBinCheckActivity cardBinCheckActivity) {
        return PatchProxy.isSupport(new Object[]{cardBinCheckActivity}, null, changeQuickRedirect, true, "e91598ab8ccf78ef8d96da0c7d0692a0", 4611686018427387904L, new Class[]{CardBinCheckActivity.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{cardBinCheckActivity}, null, changeQuickRedirect, true, "e91598ab8ccf78ef8d96da0c7d0692a0", new Class[]{CardBinCheckActivity.class}, rx.functions.Action1.class) : new CardBinBooleanAction(cardBinCheckActivity);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // Robust hook: if a patch handles call, the patch runs and the forward below is skipped.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "1a6580e2a08eb9840e985f38e287ba30", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "1a6580e2a08eb9840e985f38e287ba30", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast accepts a Boolean or null and throws ClassCastException for any other type.
            CardBinCheckActivity.finishIfSuccessful(this.activity, (Boolean) obj);
        }
    }
}
