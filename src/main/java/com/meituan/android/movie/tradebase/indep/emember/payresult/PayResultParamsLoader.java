/*
 * Wraps a CardStatusPresenter as an RxJava Action1 that feeds each received
 * MovieEmemberCardPayResultParams, together with that presenter, into the static
 * CardStatusPresenter.loadPayResult. It works on pay-result parameters rather than card status
 * info, unlike the PayResultPresenter actions beside it.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult;

import com.meituan.android.movie.tradebase.indep.emember.payresult.model.MovieEmemberCardPayResultParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayResultParamsLoader implements rx.functions.Action1 {
    /**
     * Static and shared by all instances; PatchProxy.isSupport checks it before either method runs
     * its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CardStatusPresenter presenter;

    public PayResultParamsLoader(CardStatusPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(CardStatusPresenter presenter) {
        // When redirected, the Action1 comes from PatchProxy.accessDispatch; otherwise a new
        // loader bound to presenter is built.
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "be5abfcba1a87d281b4f7dc486d1516a", 4611686018427387904L, new Class[]{CardStatusPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "be5abfcba1a87d281b4f7dc486d1516a", new Class[]{CardStatusPresenter.class}, rx.functions.Action1.class) : new PayResultParamsLoader(presenter);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "c707459b9e58815fd83da25859fc7ffb", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "c707459b9e58815fd83da25859fc7ffb", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value that is not MovieEmemberCardPayResultParams throws ClassCastException; null
            // is passed on.
            CardStatusPresenter.loadPayResult(this.presenter, (MovieEmemberCardPayResultParams) obj);
        }
    }
}
