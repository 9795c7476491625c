/*
 * Wraps a GiftCardActivity as an Rx Func1 that hands each incoming value to
 * GiftCardActivity.readCardCode together with that activity and returns the result.
 */
package com.meituan.android.movie.tradebase.coupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CouponResultMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GiftCardActivity couponApi;

    public CouponResultMapper(GiftCardActivity couponApi) {
        this.couponApi = couponApi;
    }

    /**
     * Returns a new mapper bound to the given activity, unless a redirect supplies its own Func1.
     */
    public static rx.functions.Func1 create(GiftCardActivity couponApi) {
        return PatchProxy.isSupport(new Object[]{couponApi}, null, changeQuickRedirect, true, "4e378eae705528685b0f29bbc879de0f", 4611686018427387904L, new Class[]{GiftCardActivity.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{couponApi}, null, changeQuickRedirect, true, "4e378eae705528685b0f29bbc879de0f", new Class[]{GiftCardActivity.class}, rx.functions.Func1.class) : new CouponResultMapper(couponApi);
    }

    /**
     * Each input is cast to Void, so it must be null or a Void; any other value throws
     * ClassCastException before readCardCode runs.
     */
    @Override
    public Object call(Object o) {
        return PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "bb412913fea28bb02eb80d8a43bccc2c", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "bb412913fea28bb02eb80d8a43bccc2c", new Class[]{Object.class}, Object.class) : GiftCardActivity.readCardCode(couponApi, (Void) o);
    }
}
