/*
 * Connects an Rx stream of PayInfo values to the coupon dialog: create wraps a PayPresenter, and
 * call hands each emission, together with that presenter, to MoviePayActivity.showCouponDialog.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayIntentResultCall implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This is cast to MoviePayActivity on every emission, so it must be that type whenever call
     * runs.
     */
    private final PayPresenter presenter;

    public PayIntentResultCall(PayPresenter payPresenter) {
        this.presenter = payPresenter;
    }

    public static rx.functions.Action1 create(PayPresenter payPresenter) {
        return PatchProxy.isSupport(new Object[]{payPresenter}, null, patchRedirect, true, "19f2a408674a06dd26781dcdfb315399", 4611686018427387904L, new Class[]{PayPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{payPresenter}, null, patchRedirect, true, "19f2a408674a06dd26781dcdfb315399", new Class[]{PayPresenter.class}, rx.functions.Action1.class) : new PayIntentResultCall(payPresenter);
    }

    @Override // rx.functions.Action1
    public void call(Object payInfo) {
        // When the redirect claims this method, accessDispatch runs in its place and
        // showCouponDialog is skipped for that item.
        if (PatchProxy.isSupport(new Object[]{payInfo}, this, patchRedirect, false, "648f401b27c04efe61bbe641675fb6a2", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payInfo}, this, patchRedirect, false, "648f401b27c04efe61bbe641675fb6a2", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The emission must be a PayInfo or null; any other type throws ClassCastException
            // here.
            MoviePayActivity.showCouponDialog((MoviePayActivity) this.presenter, (PayInfo) payInfo);
        }
    }
}
