/*
 * Turns each emission of a Void stream into the value that CardBinCheckActivity.readCardNumber
 * returns for the bound activity, as an RxJava Func1. The emitted item carries no data, so the
 * bound activity is the only real input to the mapping.
 */
package com.drarevel.android.pay.cashier;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CardBinSubmitMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity passed to readCardNumber on each mapping; set once at construction.
     */
    private final CardBinCheckActivity activity;

    public CardBinSubmitMapper(CardBinCheckActivity cardBinCheckActivity) {
        this.activity = cardBinCheckActivity;
    }

    public static rx.functions.Func1 create(CardBinCheckActivity cardBinCheckActivity) {
        // A Robust patch registered for this factory supplies the Func1; without one, a new mapper
        // bound to the activity is returned.
        return PatchProxy.isSupport(new Object[]{cardBinCheckActivity}, null, changeQuickRedirect, true, "62f47e499fa97e60a1766bf464dc5512", 4611686018427387904L, new Class[]{CardBinCheckActivity.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{cardBinCheckActivity}, null, changeQuickRedirect, true, "62f47e499fa97e60a1766bf464dc5512", new Class[]{CardBinCheckActivity.class}, rx.functions.Func1.class) : new CardBinSubmitMapper(cardBinCheckActivity);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // Void has no instances, so only null passes the cast and any other object throws
        // ClassCastException. When a patch is installed, its result is returned instead of
        // readCardNumber's.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "aa664f5d2cea34b1d4d7d1c3593f7880", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "aa664f5d2cea34b1d4d7d1c3593f7880", new Class[]{Object.class}, Object.class) : CardBinCheckActivity.readCardNumber(this.activity, (Void) obj);
    }
}
