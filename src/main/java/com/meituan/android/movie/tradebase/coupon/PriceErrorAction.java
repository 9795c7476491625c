/*
 * Error callback for one price request. requestPrice pairs it with ShowPayOrderAction in a
 * SafeActionSubscriber, and it sends each error to CouponPresenter.onPriceError with the presenter
 * that created it.
 */
package com.meituan.android.movie.tradebase.coupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PriceErrorAction implements rx.functions.Action1{
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CouponPresenter presenter;

    public PriceErrorAction(CouponPresenter couponPresenter) {
        this.presenter = couponPresenter;
    }

    /**
     * A fresh action is made for each request and bound to the presenter that started it.
     */
    public static rx.functions.Action1 create(CouponPresenter couponPresenter) {
        return PatchProxy.isSupport(new Object[]{couponPresenter}, null, changeQuickRedirect, true, "c60a4216beb752211a530c89ed557922", 4611686018427387904L, new Class[]{CouponPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{couponPresenter}, null, changeQuickRedirect, true, "c60a4216beb752211a530c89ed557922", new Class[]{CouponPresenter.class}, rx.functions.Action1.class) : new PriceErrorAction(couponPresenter);
    }

    /**
     * The value is cast to Throwable; anything else throws ClassCastException before onPriceError
     * runs.
     */
    @Override
    public void call(Object param) {
        if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, false, "c6c1ac7e7d58bc3f020e6516f85e7bf4", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, false, "c6c1ac7e7d58bc3f020e6516f85e7bf4", new Class[]{Object.class}, Void.TYPE);
        } else {
            CouponPresenter.onPriceError(this.presenter, (Throwable) param);
        }
    }
}
