/*
 * Adapts DealPresenter.onPriceError to an rx Action1, so an error from a price stream can be
 * handed to the presenter. One instance always targets the presenter it was built with, and each
 * value it receives is cast to Throwable and forwarded.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Error handler routing a failure to DealPresenter.onPriceError for the bound presenter.
 */
public final class PriceFailureConsumer implements rx.functions.Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and fixed at construction; every error reaches this same presenter.
     */
    private final DealPresenter presenter;

    public PriceFailureConsumer(final DealPresenter presenterVal) {
        presenter = presenterVal;
    }

    /**
     * A patch may substitute the returned consumer; otherwise a new one wraps presenterVal.
     */
    public static rx.functions.Action1 create(final DealPresenter presenterVal) {
        return PatchProxy.isSupport(new Object[]{presenterVal}, null, changeQuickRedirect, true, "15ce1fb07943c14791902f0e29add866", 4611686018427387904L, new Class[]{DealPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenterVal}, null, changeQuickRedirect, true, "15ce1fb07943c14791902f0e29add866", new Class[]{DealPresenter.class}, rx.functions.Action1.class) : new PriceFailureConsumer(presenterVal);
    }

    @Override // rx.functions.Action1
    public void call(final Object val) {
        // Patched handling returns early so the presenter sees each error once.
        if (PatchProxy.isSupport(new Object[]{val}, this, changeQuickRedirect, false, "b61c23e12d2f48221068a6f23140388e", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{val}, this, changeQuickRedirect, false, "b61c23e12d2f48221068a6f23140388e", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Values other than Throwable throw ClassCastException before reaching the presenter.
        DealPresenter.onPriceError(presenter, (Throwable) val);
    }
}
