/*
 * Supplies one shared rx Func2 that takes two rxbinding text-change events and returns whatever
 * AccountUtils.firstNonEmpty gives for them. Each member first asks PatchProxy whether a redirect
 * is registered on changeQuickRedirect. If one is, PatchProxy.accessDispatch handles the call and
 * the normal body is skipped.
 */
package com.drarevel.account.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PairFunc implements rx.functions.Func2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static PairFunc INSTANCE;

    static {
        // If the redirect branch runs, INSTANCE is not assigned here, so getInstance returns null
        // unless its own redirect supplies a value.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "a83e7e14988b3ed0fa1f5c0b0a90227a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "a83e7e14988b3ed0fa1f5c0b0a90227a", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new PairFunc();
        }
    }

    /**
     * Hands out the same object on every unpatched call, which works because the function keeps no
     * state of its own.
     */
    public static rx.functions.Func2 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "4d66953fd04a6bb668d7a8d5082d2d2d", 4611686018427387904L, new Class[0], rx.functions.Func2.class) ? (rx.functions.Func2) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "4d66953fd04a6bb668d7a8d5082d2d2d", new Class[0], rx.functions.Func2.class) : INSTANCE;
    }

    /**
     * Whatever firstNonEmpty returns is passed back as the combined value, without any check.
     */
    @Override
    public Object call(Object t1, Object t2) {
        // Both arguments must be com.jakewharton.rxbinding.widget.TextViewTextChangeEvent instances, or the casts throw
        // ClassCastException.
        return PatchProxy.isSupport(new Object[]{t1, t2}, this, changeQuickRedirect, false, "63756f6c9e5684700d4425084be0f495", 4611686018427387904L, new Class[]{Object.class, Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{t1, t2}, this, changeQuickRedirect, false, "63756f6c9e5684700d4425084be0f495", new Class[]{Object.class, Object.class}, Object.class) : AccountUtils.firstNonEmpty((com.jakewharton.rxbinding.widget.TextViewTextChangeEvent) t1, (com.jakewharton.rxbinding.widget.TextViewTextChangeEvent) t2);
    }
}
