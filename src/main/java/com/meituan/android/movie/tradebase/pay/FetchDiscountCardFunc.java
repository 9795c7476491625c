/*
 * Wraps a PayPresenter as a Func1 that turns each trigger into the result of the static
 * MoviePayActivity.toDiscountCardChanges. Before any local code runs, create and call both ask the
 * Robust patch hook.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Maps a Void trigger to the presenter's toDiscountCardChanges; the result is whatever that method
 * returns.
 */
public final class FetchDiscountCardFunc implements rx.functions.Func1 {

    /**
     * Static and shared by every instance. When a patch matches a method's hashed signature, that
     * patch runs instead of the method's own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This must be a MoviePayActivity, because call casts it before delegating. Any other
     * PayPresenter throws ClassCastException.
     */
    private final PayPresenter presenter;

    public FetchDiscountCardFunc(PayPresenter payPresenter) {
        this.presenter = payPresenter;
    }

    public static rx.functions.Func1 create(PayPresenter payPresenter) {
        // When a patch claims this factory, the returned Func1 comes from the patch rather than
        // from a new instance.
        return PatchProxy.isSupport(new Object[]{payPresenter}, null, patchRedirect, true, "715df0874a50a78cd1a010eb8363ef77", 4611686018427387904L, new Class[]{PayPresenter.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{payPresenter}, null, patchRedirect, true, "715df0874a50a78cd1a010eb8363ef77", new Class[]{PayPresenter.class}, rx.functions.Func1.class) : new FetchDiscountCardFunc(payPresenter);
    }

    @Override
    public final Object call(Object value) {
        // Void has no instances, so only null passes this cast. Any other upstream item throws
        // ClassCastException before toDiscountCardChanges is reached.
        return PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "6da5268d5f9c18c72931c92b8b20ea2a", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "6da5268d5f9c18c72931c92b8b20ea2a", new Class[]{Object.class}, Object.class) : MoviePayActivity.toDiscountCardChanges((MoviePayActivity) this.presenter, (Void) value);
    }
}
