/*
 * Success callback for a price request. It holds the view that requestPrice captured and shows
 * each MoviePayOrder from the order service on that view.
 */
package com.meituan.android.movie.tradebase.coupon;

import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowPayOrderAction implements rx.functions.Action1{
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CouponView view;

    public ShowPayOrderAction(CouponView couponView) {
        this.view = couponView;
    }

    /**
     * Returns a new action bound to the given view, unless a redirect supplies its own Action1.
     */
    public static rx.functions.Action1 create(CouponView couponView) {
        return PatchProxy.isSupport(new Object[]{couponView}, null, changeQuickRedirect, true, "4778045c69677b3801a614b83d6c8049", 4611686018427387904L, new Class[]{CouponView.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{couponView}, null, changeQuickRedirect, true, "4778045c69677b3801a614b83d6c8049", new Class[]{CouponView.class}, rx.functions.Action1.class) : new ShowPayOrderAction(couponView);
    }

    /**
     * The value is cast to MoviePayOrder; the order service's observable must emit that type, or
     * this throws ClassCastException.
     */
    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "71aa60c896618a7e6ef6b8e9aadbec80", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "71aa60c896618a7e6ef6b8e9aadbec80", new Class[]{Object.class}, Void.TYPE);
        } else {
            this.view.showPayOrder((MoviePayOrder) o);
        }
    }
}
