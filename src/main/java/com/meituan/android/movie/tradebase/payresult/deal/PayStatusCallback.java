/*
 * Adapts PayResultPresenter.finishActivity to an RxJava Action1, so that a stream of
 * MovieDealPayStatus values can call it for one bound PayResultPresenter. Unlike the other
 * adapters in this package, it targets PayResultPresenter rather than DealPayResultPresenter.
 */
package com.meituan.android.movie.tradebase.payresult.deal;

import com.meituan.android.movie.tradebase.payresult.deal.model.MovieDealPayStatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class PayStatusCallback implements Action1 {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Target presenter fixed at construction; every call is forwarded to it.
     */
    private final PayResultPresenter payHandler;

    public PayStatusCallback(PayResultPresenter payHandler) {
        this.payHandler = payHandler;
    }

    public static Action1 create(PayResultPresenter payHandler) {
        // When PatchProxy.isSupport reports a redirect for this call, its result is returned.
        // Otherwise a new callback bound to payHandler is built.
        if (PatchProxy.isSupport(new Object[]{payHandler}, null, patchRedirect, true, "4a2f601a72c1c9db50a4485cb643b858", 4611686018427387904L, new Class[]{PayResultPresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{payHandler}, null, patchRedirect, true, "4a2f601a72c1c9db50a4485cb643b858", new Class[]{PayResultPresenter.class}, Action1.class);
        } else {
            return new PayStatusCallback(payHandler);
        }
    }

    @Override
    public void call(Object payStatus) {
        if (PatchProxy.isSupport(new Object[]{payStatus}, this, patchRedirect, false, "007c2f28767e18bbeae1f716995b7a99", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payStatus}, this, patchRedirect, false, "007c2f28767e18bbeae1f716995b7a99", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The element must be a MovieDealPayStatus or the cast throws ClassCastException. A null
        // element passes the cast unchanged.
        PayResultPresenter.finishActivity(payHandler, (MovieDealPayStatus) payStatus);
    }
}
