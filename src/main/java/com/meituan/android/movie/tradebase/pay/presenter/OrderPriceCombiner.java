/*
 * Combines a pay order and its deals price into one price-info object, for use as an RxJava 1
 * Func2. It hands both values, plus the PayInfo captured at construction, to
 * SeatOrderPayPresenter.createOrderPriceInfo. Each method first asks PatchProxy.isSupport whether
 * a replacement is registered on patchRedirect; if so, PatchProxy.accessDispatch runs instead and
 * the body is skipped.
 */
package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPrice;
import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func2;

public final class OrderPriceCombiner implements Func2 {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fixed at construction and passed unchanged to every call, so one instance serves one payment
     * intent.
     */
    private final PayInfo payIntent;

    public OrderPriceCombiner(final PayInfo payIntent) {
        this.payIntent = payIntent;
    }

    public static Func2 create(final PayInfo payIntent) {
        return PatchProxy.isSupport(new Object[]{payIntent}, null, patchRedirect, true, "bc0b186f5e06e09a9c81e3f4e6d7b7d4", 4611686018427387904L, new Class[]{PayInfo.class}, Func2.class) ? (Func2) PatchProxy.accessDispatch(new Object[]{payIntent}, null, patchRedirect, true, "bc0b186f5e06e09a9c81e3f4e6d7b7d4", new Class[]{PayInfo.class}, Func2.class) : new OrderPriceCombiner(payIntent);
    }

    @Override
    public Object call(final Object payOrder, final Object dealsPrice) {
        // Func2 is used raw, so both arguments arrive as Object and are cast here. The first must
        // be a MoviePayOrder and the second a MoviePayOrderDealsPrice, or the cast throws
        // ClassCastException.
        return PatchProxy.isSupport(new Object[]{payOrder, dealsPrice}, this, patchRedirect, false, "f7e19bc6164105589aafd3251c0953ed", 4611686018427387904L, new Class[]{Object.class, Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{payOrder, dealsPrice}, this, patchRedirect, false, "f7e19bc6164105589aafd3251c0953ed", new Class[]{Object.class, Object.class}, Object.class) : SeatOrderPayPresenter.createOrderPriceInfo(payIntent, (MoviePayOrder) payOrder, (MoviePayOrderDealsPrice) dealsPrice);
    }
}
