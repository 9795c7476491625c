/*
 * Maps each CheckResult to the value returned by CardBinCheckActivity.getCardNumber. The mapping
 * uses one shared instance that getInstance hands out to every caller, and call keeps no state of
 * its own, so the instance can be reused across streams.
 */
package com.drarevel.android.pay.cashier;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class CardBinCheckResultFilter implements Func1 {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Assigned once in the static initializer, and only when the patch check declines. Every
     * unpatched getInstance call returns this same object.
     */
    private static CardBinCheckResultFilter INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "953ae79f449e70d3894f1c6e9397af89", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "953ae79f449e70d3894f1c6e9397af89", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new CardBinCheckResultFilter();
        }
    }

    public static Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "00adce300bd5c386d365d2389ab96f0b", 4611686018427387904L, new Class[0], Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "00adce300bd5c386d365d2389ab96f0b", new Class[0], Func1.class);
        }
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // The check is negated so the unpatched path returns first with the mapped value. When a
        // patch is in place, the dispatch below supplies the result instead, and the cast requires
        // a CheckResult.
        if (!PatchProxy.isSupport(new Object[]{o}, this, changeRedirect, false, "6cfe00f61cf20003c78d69349ef19413", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return CardBinCheckActivity.getCardNumber((CardBinCheckActivity.CheckResult) o);
        }
        return PatchProxy.accessDispatch(new Object[]{o}, this, changeRedirect, false, "6cfe00f61cf20003c78d69349ef19413", new Class[]{Object.class}, Object.class);
    }
}
