/*
 * Serves as requestCoupon's flatMap function. It turns a code string into the seat service's gift
 * card check observable through CouponPresenter.queryCoupon, using the presenter given at
 * creation.
 */
package com.meituan.android.movie.tradebase.coupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class QueryCouponMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CouponPresenter presenter;

    public QueryCouponMapper(CouponPresenter couponPresenter) {
        this.presenter = couponPresenter;
    }

    /**
     * Returns a new mapper bound to the presenter, unless a redirect returns its own Func1.
     */
    public static rx.functions.Func1 create(CouponPresenter couponPresenter) {
        return PatchProxy.isSupport(new Object[]{couponPresenter}, null, changeQuickRedirect, true, "2fd7bd8c77df7b22406ed5e9ec18ba4f", 4611686018427387904L, new Class[]{CouponPresenter.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{couponPresenter}, null, changeQuickRedirect, true, "2fd7bd8c77df7b22406ed5e9ec18ba4f", new Class[]{CouponPresenter.class}, rx.functions.Func1.class) : new QueryCouponMapper(couponPresenter);
    }

    /**
     * The input is cast to String. requestCoupon feeds it only the code passed to just, so a null
     * code reaches queryCoupon as null.
     */
    @Override
    public Object call(Object o) {
        return PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "0b588722101306adb391191aa6f589bb", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "0b588722101306adb391191aa6f589bb", new Class[]{Object.class}, Object.class) : CouponPresenter.queryCoupon(this.presenter, (String) o);
    }
}
