/*
 * Adapts a CardStatusPresenter to RxJava's Action1 so that each MovieEmemberCardPayResultParams it
 * receives is passed, with the stored presenter, to the static
 * CardStatusPresenter.refreshPayResult. It has the same shape as PayResultParamsLoader, differing
 * only in the target method.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult;

import com.meituan.android.movie.tradebase.indep.emember.payresult.model.MovieEmemberCardPayResultParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayResultParamsRefresher implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and set once; the static refreshPayResult receives it explicitly on every call.
     */
    private final CardStatusPresenter presenter;

    public PayResultParamsRefresher(CardStatusPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(CardStatusPresenter presenter) {
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "40e9b02cd0f9b9a899e7c9da81be3fd1", 4611686018427387904L, new Class[]{CardStatusPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "40e9b02cd0f9b9a899e7c9da81be3fd1", new Class[]{CardStatusPresenter.class}, rx.functions.Action1.class) : new PayResultParamsRefresher(presenter);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // If PatchProxy.isSupport is true, accessDispatch takes the value and refreshPayResult is
        // not called.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "f5fa226c1ff5883e12e7cde1d3ec73b1", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "f5fa226c1ff5883e12e7cde1d3ec73b1", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Wrongly typed input throws ClassCastException at the cast.
            CardStatusPresenter.refreshPayResult(this.presenter, (MovieEmemberCardPayResultParams) obj);
        }
    }
}
