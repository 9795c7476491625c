/*
 * Subscriber action on the view's pay info stream. subscribePayIntent attaches it after retry(),
 * and each emitted PayInfo is passed to CouponPresenter.requestPrice, which starts one pay order
 * request.
 */
package com.meituan.android.movie.tradebase.coupon;

import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RequestPriceAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CouponPresenter presenter;

    public RequestPriceAction(CouponPresenter couponPresenter) {
        this.presenter = couponPresenter;
    }

    /**
     * Returns a new action bound to the presenter, unless a redirect supplies its own Action1.
     */
    public static rx.functions.Action1 create(CouponPresenter couponPresenter) {
        return PatchProxy.isSupport(new Object[]{couponPresenter}, null, changeQuickRedirect, true, "7497d5fef1d1cc36658afd337c5a966a", 4611686018427387904L, new Class[]{CouponPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{couponPresenter}, null, changeQuickRedirect, true, "7497d5fef1d1cc36658afd337c5a966a", new Class[]{CouponPresenter.class}, rx.functions.Action1.class) : new RequestPriceAction(couponPresenter);
    }

    /**
     * Each value is cast to PayInfo. Because the stream is typed Observable<PayInfo>, only PayInfo
     * values or null arrive here.
     */
    @Override
    public void call(Object payIntent) {
        if (PatchProxy.isSupport(new Object[]{payIntent}, this, changeQuickRedirect, false, "b7ee32f3558234bc72212403da436b7e", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payIntent}, this, changeQuickRedirect, false, "b7ee32f3558234bc72212403da436b7e", new Class[]{Object.class}, Void.TYPE);
        } else {
            CouponPresenter.requestPrice(this.presenter, (PayInfo) payIntent);
        }
    }
}
