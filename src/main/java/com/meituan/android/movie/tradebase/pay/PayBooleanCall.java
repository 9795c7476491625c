/*
 * Wraps a PayPresenter as an Rx Action1 so that each Boolean emission updates the discount-card
 * loading display on the activity behind the presenter.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Rx action passing each Boolean emission to showDiscountCardLoading on the held presenter.
 */
public final class PayBooleanCall implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * call casts this field to MoviePayActivity, so a presenter of any other type makes every
     * emission throw ClassCastException.
     */
    private final PayPresenter presenter;

    public PayBooleanCall(PayPresenter payPresenter) {
        this.presenter = payPresenter;
    }

    public static rx.functions.Action1 create(PayPresenter payPresenter) {
        // If no patch redirect answers, this builds a new wrapper on every call; nothing is
        // cached, so each create returns a distinct action.
        return PatchProxy.isSupport(new Object[]{payPresenter}, null, patchRedirect, true, "af3288a8d3f5a7601a6b502297ddca4e", 4611686018427387904L, new Class[]{PayPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{payPresenter}, null, patchRedirect, true, "af3288a8d3f5a7601a6b502297ddca4e", new Class[]{PayPresenter.class}, rx.functions.Action1.class) : new PayBooleanCall(payPresenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "4e206b5b6ad2b540a41ca5a45e0916b1", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "4e206b5b6ad2b540a41ca5a45e0916b1", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A non-Boolean emission fails the cast, while null passes the cast and is handed on
            // unchanged.
            MoviePayActivity.showDiscountCardLoading((MoviePayActivity) this.presenter, (Boolean) obj);
        }
    }
}
