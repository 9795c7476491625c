/*
 * Adapts a PayPresenter into a Func1 that calls MoviePayActivity.toCouponChanges on every trigger
 * and passes its result downstream. The Robust patch hook is checked before both the factory and
 * call run their own code.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Maps a Void trigger to the presenter's toCouponChanges, so the incoming value carries no data.
 */
public final class FetchSeatDealsFunc implements rx.functions.Func1 {

    /**
     * Static and shared across instances. It lets a patch replace create or call without any
     * change to this class.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This must be a MoviePayActivity at call time. Otherwise the cast in call throws
     * ClassCastException.
     */
    private final PayPresenter presenter;

    public FetchSeatDealsFunc(PayPresenter payPresenter) {
        this.presenter = payPresenter;
    }

    public static rx.functions.Func1 create(PayPresenter payPresenter) {
        // When a patch claims this static factory, the patch supplies the Func1, and no new
        // FetchSeatDealsFunc is built.
        return PatchProxy.isSupport(new Object[]{payPresenter}, null, patchRedirect, true, "0df8d3f35c0bc63b0fe352252c75fcfe", 4611686018427387904L, new Class[]{PayPresenter.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{payPresenter}, null, patchRedirect, true, "0df8d3f35c0bc63b0fe352252c75fcfe", new Class[]{PayPresenter.class}, rx.functions.Func1.class) : new FetchSeatDealsFunc(payPresenter);
    }

    @Override
    public final Object call(Object value) {
        // The Void cast accepts only null, and any non-null item throws ClassCastException.
        return PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "746ec0c12b78b2a7a387cba9c55484be", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "746ec0c12b78b2a7a387cba9c55484be", new Class[]{Object.class}, Object.class) : MoviePayActivity.toCouponChanges((MoviePayActivity) this.presenter, (Void) value);
    }
}
