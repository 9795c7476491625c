/*
 * Maps each PayInfo through PayPresenter.applyDiscountCardFlag and emits whatever that method
 * returns. As in the sibling adapters, both create and call defer to a Robust patch when one
 * matches.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class IntentTransformFunc implements rx.functions.Func1 {

    /**
     * Static and shared by every instance. When a patch matches the hashed signature, the patch
     * replaces the local body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This is passed to the static applyDiscountCardFlag without a cast, so any PayPresenter
     * works.
     */
    private final PayPresenter presenter;

    public IntentTransformFunc(PayPresenter payPresenter) {
        this.presenter = payPresenter;
    }

    public static rx.functions.Func1 create(PayPresenter payPresenter) {
        // When a patch claims this factory, the patch provides the returned Func1.
        return PatchProxy.isSupport(new Object[]{payPresenter}, null, patchRedirect, true, "a8df94c25bb2f034c8ba34041f1b1b97", 4611686018427387904L, new Class[]{PayPresenter.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{payPresenter}, null, patchRedirect, true, "a8df94c25bb2f034c8ba34041f1b1b97", new Class[]{PayPresenter.class}, rx.functions.Func1.class) : new IntentTransformFunc(payPresenter);
    }

    @Override
    public final Object call(Object value) {
        // A null value passes the PayInfo cast unchanged, and any other type throws
        // ClassCastException.
        return PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "6862412d29b2c4cd005c87b61012c2c8", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "6862412d29b2c4cd005c87b61012c2c8", new Class[]{Object.class}, Object.class) : PayPresenter.applyDiscountCardFlag(this.presenter, (PayInfo) value);
    }
}
