/*
 * Provides one stateless Func1 that maps a String through CardBinCheckActivity.validateCardNumber
 * and returns that method's result unchanged. It holds no activity reference, so the single
 * instance created at class initialization and returned by getInstance serves every caller.
 */
package com.drarevel.android.pay.cashier;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CardBinStringMapper implements rx.functions.Func1 {
    /**
     * Shared instance; assigned in the static block only when no patch takes over class
     * initialization.
     */
    private static CardBinStringMapper INSTANCE;
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // If a Robust patch handles the static initializer, the else branch does not run and
        // INSTANCE is set only by whatever the patch does.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "44bd19aa2bb2c043facc64154141b620", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "44bd19aa2bb2c043facc64154141b620", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new CardBinStringMapper();
        }
    }

    public static rx.functions.Func1 getInstance() {
        // Returns the patch's value when one is installed, otherwise the shared INSTANCE; no new
        // object is created here.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ff129c92662c30339eb722762f018ecd", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ff129c92662c30339eb722762f018ecd", new Class[0], rx.functions.Func1.class) : INSTANCE;
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // validateCardNumber is static, so the mapper needs no state. The argument must be a
        // String or null, or the cast throws ClassCastException.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "83aede407e942d2474893a506fdeffd3", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "83aede407e942d2474893a506fdeffd3", new Class[]{Object.class}, Object.class) : CardBinCheckActivity.validateCardNumber((String) obj);
    }
}
