/*
 * Error callback for one gift card check. requestCoupon pairs it with ShowGiftInfoAction in a
 * SafeActionSubscriber, and it hands each error back to CouponPresenter.onGiftCardError with the
 * presenter that created it.
 */
package com.meituan.android.movie.tradebase.coupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GiftCardErrorAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CouponPresenter presenter;

    public GiftCardErrorAction(CouponPresenter couponPresenter) {
        this.presenter = couponPresenter;
    }

    /**
     * A new action is made per request, so each one holds the presenter that started that request.
     */
    public static rx.functions.Action1 create(CouponPresenter couponPresenter) {
        return PatchProxy.isSupport(new Object[]{couponPresenter}, null, changeQuickRedirect, true, "030cf62f0d25147780ac8d8379d9fe76", 4611686018427387904L, new Class[]{CouponPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{couponPresenter}, null, changeQuickRedirect, true, "030cf62f0d25147780ac8d8379d9fe76", new Class[]{CouponPresenter.class}, rx.functions.Action1.class) : new GiftCardErrorAction(couponPresenter);
    }

    /**
     * The value is cast to Throwable; anything else throws ClassCastException before
     * onGiftCardError is reached.
     */
    @Override
    public void call(Object param) {
        if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, false, "ba5522c5049a22f03f29307c2305e39e", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, false, "ba5522c5049a22f03f29307c2305e39e", new Class[]{Object.class}, Void.TYPE);
        } else {
            CouponPresenter.onGiftCardError(this.presenter, (Throwable) param);
        }
    }
}
