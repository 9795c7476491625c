/*
 * Sends a stream's Throwable, together with the presenter bound at creation, to
 * CardStatusPresenter.onStatusError. It is a plain RxJava Action1. Like the other actions here, it
 * checks PatchProxy.isSupport first and hands the call to PatchProxy.accessDispatch when a patch
 * exists.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Error callback kept apart from ErrorAction so status failures reach
 * CardStatusPresenter.onStatusError rather than onRefreshError.
 */
public final class PayErrorAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in the constructor and final, so the action keeps the same presenter for as
     * long as a subscription holds it.
     */
    private final CardStatusPresenter presenter;

    public PayErrorAction(CardStatusPresenter payResultPresenter2) {
        this.presenter = payResultPresenter2;
    }

    public static rx.functions.Action1 create(CardStatusPresenter payResultPresenter2) {
        return PatchProxy.isSupport(new Object[]{payResultPresenter2}, null, changeQuickRedirect, true, "c14d54f6ac0a0ab2bd10082c23d939f4", 4611686018427387904L, new Class[]{CardStatusPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{payResultPresenter2}, null, changeQuickRedirect, true, "c14d54f6ac0a0ab2bd10082c23d939f4", new Class[]{CardStatusPresenter.class}, rx.functions.Action1.class) : new PayErrorAction(payResultPresenter2);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "2c92c3fe71465b9ef948d708a4e7d5bf", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "2c92c3fe71465b9ef948d708a4e7d5bf", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Any argument that is not a Throwable or null fails this cast before onStatusError
            // runs.
            CardStatusPresenter.onStatusError(this.presenter, (Throwable) obj);
        }
    }
}
