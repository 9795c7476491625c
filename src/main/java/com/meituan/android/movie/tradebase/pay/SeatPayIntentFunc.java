/*
 * Adapts a PayPresenter into a Func1 that passes each incoming List to the static
 * MoviePayActivity.createCouponIntent and emits that result. As in the sibling adapters, the
 * Robust patch hook runs first in both the factory and call.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Maps each list to the presenter's createCouponIntent result.
 */
public final class SeatPayIntentFunc implements rx.functions.Func1 {

    /**
     * Static and shared by every instance. When a patch matches, the patched code runs instead of
     * the local body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This must be a MoviePayActivity, because call casts it before delegating. Any other
     * PayPresenter throws ClassCastException.
     */
    private final PayPresenter presenter;

    public SeatPayIntentFunc(PayPresenter payPresenter) {
        this.presenter = payPresenter;
    }

    public static rx.functions.Func1 create(PayPresenter payPresenter) {
        // When a patch claims this static factory, its result is returned in place of a new
        // SeatPayIntentFunc.
        return PatchProxy.isSupport(new Object[]{payPresenter}, null, patchRedirect, true, "4fdc497ca499f74ac0b3258ddc4775b9", 4611686018427387904L, new Class[]{PayPresenter.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{payPresenter}, null, patchRedirect, true, "4fdc497ca499f74ac0b3258ddc4775b9", new Class[]{PayPresenter.class}, rx.functions.Func1.class) : new SeatPayIntentFunc(payPresenter);
    }

    @Override
    public final Object call(Object value) {
        // The cast is to the raw List type, so element types are not checked here. A null or empty
        // list is passed on unchanged.
        return PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "a922d6caa425881e78449f05794ba010", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "a922d6caa425881e78449f05794ba010", new Class[]{Object.class}, Object.class) : MoviePayActivity.createCouponIntent((MoviePayActivity) this.presenter, (List) value);
    }
}
