/*
 * Turns a stream's error into a CardStatusPresenter.onRefreshError call for the presenter captured
 * when the action was built. As in the sibling actions, create and call defer to
 * PatchProxy.accessDispatch whenever PatchProxy.isSupport reports a patch.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Error callback for a refresh stream; the throwable goes to CardStatusPresenter.onRefreshError
 * for the bound presenter.
 */
public final class ErrorAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CardStatusPresenter presenter;

    public ErrorAction(CardStatusPresenter payResultPresenter2) {
        this.presenter = payResultPresenter2;
    }

    public static rx.functions.Action1 create(CardStatusPresenter payResultPresenter2) {
        // Without a patch this builds a new action on every call, so separate callers do not share
        // an instance.
        return PatchProxy.isSupport(new Object[]{payResultPresenter2}, null, changeQuickRedirect, true, "4ca2a52d1ccd4f836fe2a49bf892133a", 4611686018427387904L, new Class[]{CardStatusPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{payResultPresenter2}, null, changeQuickRedirect, true, "4ca2a52d1ccd4f836fe2a49bf892133a", new Class[]{CardStatusPresenter.class}, rx.functions.Action1.class) : new ErrorAction(payResultPresenter2);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "f9e3578f0fd8c6ed9905526b35dbdaa0", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "f9e3578f0fd8c6ed9905526b35dbdaa0", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The argument must be a Throwable or the cast fails, which matches how RxJava hands
            // errors to an error Action1.
            CardStatusPresenter.onRefreshError(this.presenter, (Throwable) obj);
        }
    }
}
