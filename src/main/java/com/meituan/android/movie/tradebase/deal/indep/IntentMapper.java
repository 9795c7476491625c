/*
 * Keeps one shared Func1 that passes each MutablePair it receives to the static
 * DealPresenter.loadDeal and emits whatever that returns. No presenter is captured, so the
 * instance built in the static initializer serves all callers through getInstance. The static
 * initializer, getInstance and call each first ask PatchProxy whether changeQuickRedirect supports
 * them and, if so, dispatch there instead of running their own code.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Stateless function mapping a MutablePair to an intent through DealPresenter.loadDeal, kept as a
 * single shared instance.
 */
public final class IntentMapper implements rx.functions.Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned null when the static initializer is redirected, so getInstance can then return null
     * unless its own redirect supplies an instance.
     */
    private static final IntentMapper INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "f24b7c562be6af51dd6d6dfb19c19511", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "f24b7c562be6af51dd6d6dfb19c19511", new Class[0], Void.TYPE);
            INSTANCE = null;
        } else {
            INSTANCE = new IntentMapper();
        }
    }

    public static rx.functions.Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "dc2edb64e4b865e688f6b46b8654ff6e", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "dc2edb64e4b865e688f6b46b8654ff6e", new Class[0], rx.functions.Func1.class) : INSTANCE;
    }

    @Override // rx.functions.Func1
    public Object call(Object val) {
        if (PatchProxy.isSupport(new Object[]{val}, this, changeQuickRedirect, false, "6dd13747f8bc254f22da0b670f905100", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{val}, this, changeQuickRedirect, false, "6dd13747f8bc254f22da0b670f905100", new Class[]{Object.class}, Object.class);
        }
        // A value that is not a MutablePair fails here with ClassCastException.
        return DealPresenter.loadDeal((com.meituan.android.movie.tradebase.show.intent.MutablePair) val);
    }

}
