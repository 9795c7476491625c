/*
 * Adapts the static CardBinCheckActivity.extractPayData to RxJava's Func1, so a stream of
 * PayHelper.PayResult values can be mapped in place. Because nothing is bound, the instance
 * created during class initialization is the one handed out by getInstance, and call returns
 * extractPayData's value unchanged unless a patch answers first.
 */
package com.drarevel.android.pay.cashier;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Stateless mapper shared as a single instance; it turns a PayResult into whatever
 * CardBinCheckActivity.extractPayData returns.
 */
public final class PayResultMapper implements rx.functions.Func1 {
    /**
     * Shared mapper; set in the static block only when no patch handles class initialization.
     */
    private static PayResultMapper INSTANCE;
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // If a Robust patch claims the static initializer, the else branch is skipped and INSTANCE
        // is only what the patch assigns.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "889777065050c36b0ff46a3234c6ffbf", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "889777065050c36b0ff46a3234c6ffbf", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new PayResultMapper();
        }
    }

    public static rx.functions.Func1 getInstance() {
        // Returns a patch's Func1 when one is registered; otherwise the shared INSTANCE, without
        // creating a new object.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "cd174110c412275b05e22754d0d78b6d", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "cd174110c412275b05e22754d0d78b6d", new Class[0], rx.functions.Func1.class) : INSTANCE;
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // The argument must be a PayResult or null, or the cast throws ClassCastException. With a
        // patch installed, the patch's return value is used instead.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "4a1418c4ab6944dd1ce62d2f55ad67ea", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "4a1418c4ab6944dd1ce62d2f55ad67ea", new Class[]{Object.class}, Object.class) : CardBinCheckActivity.extractPayData((PayHelper.PayResult) obj);
    }
}
