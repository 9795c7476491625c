/*
 * Maps a Void trigger through PayPresenter.createEmptyResult and emits whatever that method
 * returns. As in the sibling adapters, a Robust patch check comes first in both create and call.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EmptyResultFunc implements rx.functions.Func1 {

    /**
     * Static and shared by every instance. When it holds a matching patch, the patched code runs
     * instead of the local bodies.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This is passed straight to the static createEmptyResult without any cast, so any
     * PayPresenter is accepted.
     */
    private final PayPresenter presenter;

    public EmptyResultFunc(PayPresenter payPresenter) {
        this.presenter = payPresenter;
    }

    public static rx.functions.Func1 create(PayPresenter payPresenter) {
        return PatchProxy.isSupport(new Object[]{payPresenter}, null, patchRedirect, true, "4c538041d0226f315e865347cf4f2ca5", 4611686018427387904L, new Class[]{PayPresenter.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{payPresenter}, null, patchRedirect, true, "4c538041d0226f315e865347cf4f2ca5", new Class[]{PayPresenter.class}, rx.functions.Func1.class) : new EmptyResultFunc(payPresenter);
    }

    @Override
    public final Object call(Object value) {
        // Only null can pass the Void cast, so the argument carries no data. A non-null item
        // throws ClassCastException.
        return PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "9a76edba5e0099dad245da904136ecc4", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "9a76edba5e0099dad245da904136ecc4", new Class[]{Object.class}, Object.class) : PayPresenter.createEmptyResult(this.presenter, (Void) value);
    }
}
