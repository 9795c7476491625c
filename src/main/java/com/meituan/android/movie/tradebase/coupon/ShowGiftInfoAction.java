/*
 * Success callback for a gift card check. It holds the view that requestCoupon captured and shows
 * each mapped GiftInfo on that view.
 */
package com.meituan.android.movie.tradebase.coupon;

import com.meituan.android.movie.tradebase.pay.model.GiftInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowGiftInfoAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CouponView view;

    public ShowGiftInfoAction(CouponView couponView) {
        this.view = couponView;
    }

    /**
     * Returns a new action bound to the given view, unless a redirect supplies its own Action1.
     */
    public static rx.functions.Action1 create(CouponView couponView) {
        return PatchProxy.isSupport(new Object[]{couponView}, null, changeQuickRedirect, true, "2e7a577575bb4849826349aaa08f0991", 4611686018427387904L, new Class[]{CouponView.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{couponView}, null, changeQuickRedirect, true, "2e7a577575bb4849826349aaa08f0991", new Class[]{CouponView.class}, rx.functions.Action1.class) : new ShowGiftInfoAction(couponView);
    }

    /**
     * The value is cast to GiftInfo; GiftDataMapper's output must have that type, or this throws
     * ClassCastException.
     */
    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "ae820456291fc928464588b7d298d308", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "ae820456291fc928464588b7d298d308", new Class[]{Object.class}, Void.TYPE);
        } else {
            this.view.showGiftInfo((GiftInfo) o);
        }
    }
}
