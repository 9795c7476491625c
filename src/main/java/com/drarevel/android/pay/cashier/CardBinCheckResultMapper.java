/*
 * Maps each CheckResult to whatever CardBinCheckActivity.checkValid returns. It uses a single
 * stateless instance that every caller shares through getInstance.
 */
package com.drarevel.android.pay.cashier;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class CardBinCheckResultMapper implements Func1 {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Written only in the static initializer, when no patch takes over. No other code in this
     * class writes it, so all unpatched callers share one mapper.
     */
    private static CardBinCheckResultMapper INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "bb0df5ac9ac14f7a48a4ab4c52b826f3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "bb0df5ac9ac14f7a48a4ab4c52b826f3", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new CardBinCheckResultMapper();
        }
    }

    public static Func1 getInstance() {
        // With a patch installed, the patched code supplies the returned Func1 in place of
        // INSTANCE.
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "f9427cb8543b671930e5f8de028f91c4", 4611686018427387904L, new Class[0], Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "f9427cb8543b671930e5f8de028f91c4", new Class[0], Func1.class);
        }
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // Unpatched calls take this branch and return checkValid directly. The cast fails with
        // ClassCastException for any value that is not a CheckResult.
        if (!PatchProxy.isSupport(new Object[]{o}, this, changeRedirect, false, "a50d00cb478a957070dd1207a7dd1183", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return CardBinCheckActivity.checkValid((CardBinCheckActivity.CheckResult) o);
        }
        return PatchProxy.accessDispatch(new Object[]{o}, this, changeRedirect, false, "a50d00cb478a957070dd1207a7dd1183", new Class[]{Object.class}, Object.class);
    }
}
