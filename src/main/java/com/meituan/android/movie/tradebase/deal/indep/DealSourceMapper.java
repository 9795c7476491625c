/*
 * Supplies one shared RxJava Transformer that passes each Observable it is composed onto to
 * DealPresenter.applySchedulers and returns the result. The instance is built once in the static
 * initializer and handed out by getInstance, so every caller on an unpatched build shares it.
 * Apart from the static hook it holds no fields, so it carries no per-stream state.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Stateless function that hands an rx.Observable to DealPresenter.applySchedulers, shared as one instance
 * so callers need not allocate per use.
 */
public final class DealSourceMapper implements rx.Observable.Transformer {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null when the static initializer itself is redirected by a patch; getInstance then
     * yields null unless its own redirect supplies a value.
     */
    private static final DealSourceMapper INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "2f082714a58e2f7fb8a59c72826d9ace", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "2f082714a58e2f7fb8a59c72826d9ace", new Class[0], Void.TYPE);
            INSTANCE = null;
        } else {
            INSTANCE = new DealSourceMapper();
        }
    }

    public static rx.Observable.Transformer getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ff8d6d656517a40e39f11d852dce080e", 4611686018427387904L, new Class[0], rx.Observable.Transformer.class) ? (rx.Observable.Transformer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ff8d6d656517a40e39f11d852dce080e", new Class[0], rx.Observable.Transformer.class) : INSTANCE;
    }

    @Override // rx.Observable.Transformer
    public Object call(Object val) {
        if (PatchProxy.isSupport(new Object[]{val}, this, changeQuickRedirect, false, "a3641de77ca06dbc62671a3c2c35ff4d", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{val}, this, changeQuickRedirect, false, "a3641de77ca06dbc62671a3c2c35ff4d", new Class[]{Object.class}, Object.class);
        }
        // The cast throws ClassCastException if the value is not an rx.Observable.
        return DealPresenter.applySchedulers((rx.Observable) val);
    }
}
