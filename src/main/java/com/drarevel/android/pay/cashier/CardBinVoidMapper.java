/*
 * Maps each Void emission to the result of CardBinCheckActivity.queryCardBinInfo for the bound
 * activity. An event stream with no payload thus becomes a stream of whatever that query returns.
 */
package com.drarevel.android.pay.cashier;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CardBinVoidMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity given to queryCardBinInfo each time the mapper runs.
     */
    private final CardBinCheckActivity activity;

    public CardBinVoidMapper(CardBinCheckActivity cardBinCheckActivity) {
        this.activity = cardBinCheckActivity;
    }

    public static rx.functions.Func1 create(CardBinCheckActivity cardBinCheckActivity) {
        // Returns a patch-built Func1 when Robust has a patch for this factory; otherwise a new
        // mapper bound to the activity.
        return PatchProxy.isSupport(new Object[]{cardBinCheckActivity}, null, changeQuickRedirect, true, "6765742fc571d62283d32dc04747dee8", 4611686018427387904L, new Class[]{CardBinCheckActivity.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{cardBinCheckActivity}, null, changeQuickRedirect, true, "6765742fc571d62283d32dc04747dee8", new Class[]{CardBinCheckActivity.class}, rx.functions.Func1.class) : new CardBinVoidMapper(cardBinCheckActivity);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // Only null satisfies the Void cast; other values throw ClassCastException. If a patch
        // claims call, its return value replaces queryCardBinInfo's.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "df4685f7b8d0830114a355fa9757c6af", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "df4685f7b8d0830114a355fa9757c6af", new Class[]{Object.class}, Object.class) : CardBinCheckActivity.queryCardBinInfo(this.activity, (Void) obj);
    }
}
