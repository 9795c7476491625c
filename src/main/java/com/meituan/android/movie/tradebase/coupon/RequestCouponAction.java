/*
 * Subscriber action on the view's coupon code stream. subscribeCouponCode attaches it after
 * retry(), and each emitted code is passed to CouponPresenter.requestCoupon, which starts one gift
 * card check.
 */
package com.meituan.android.movie.tradebase.coupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RequestCouponAction implements rx.functions.Action1{
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CouponPresenter presenter;

    public RequestCouponAction(CouponPresenter couponPresenter) {
        this.presenter = couponPresenter;
    }

    /**
     * Returns a new action bound to the presenter, unless a redirect supplies its own Action1.
     */
    public static rx.functions.Action1 create(CouponPresenter couponPresenter) {
        return PatchProxy.isSupport(new Object[]{couponPresenter}, null, changeQuickRedirect, true, "91ecc1bf861bbdca638b5a8bbf08f2a3", 4611686018427387904L, new Class[]{CouponPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{couponPresenter}, null, changeQuickRedirect, true, "91ecc1bf861bbdca638b5a8bbf08f2a3", new Class[]{CouponPresenter.class}, rx.functions.Action1.class) : new RequestCouponAction(couponPresenter);
    }

    /**
     * Each value is cast to String. Because the stream is typed Observable<String>, only strings
     * or null arrive here.
     */
    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "182fa2900bb119acf4b3952ae316d81a", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "182fa2900bb119acf4b3952ae316d81a", new Class[]{Object.class}, Void.TYPE);
        } else {
            CouponPresenter.requestCoupon(this.presenter, (String) o);
        }
    }
}
