/*
 * Adapts the error callback of an rx subscription into a call to the static
 * MoviePayActivity.handleError, passing the presenter given to create and the received Throwable.
 * Both create and call check PatchProxy first, and a supporting patch replaces the normal path.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Error action for an rx subscription, routing the failure into the presenter's error handling.
 */
public final class PayErrorReporter implements rx.functions.Action1{




    /**
     * Static hook checked by create and call. When PatchProxy supports the call through it, the
     * code below the check is bypassed.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured once and reused for every error. call casts it to MoviePayActivity, so it must be
     * an instance of that class for handling to succeed.
     */
    private final PayPresenter presenter;

    public PayErrorReporter(PayPresenter payPresenter){
        this.presenter = payPresenter;
    }


    /**
     * A patch installed for this signature can replace the returned action; otherwise a new
     * reporter bound to the presenter is made.
     */
    public static rx.functions.Action1 create(PayPresenter payPresenter) {
        return PatchProxy.isSupport(new Object[]{payPresenter}, null, changeQuickRedirect, true, "cf5f8df6817bf68ae88d0ecb5a0369a2", 4611686018427387904L, new Class[]{PayPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{payPresenter}, null, changeQuickRedirect, true, "cf5f8df6817bf68ae88d0ecb5a0369a2", new Class[]{PayPresenter.class}, rx.functions.Action1.class) : new PayErrorReporter(payPresenter);
    }

    @Override
    public void call(Object obj){
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "87c7bbaa1e1aa32cd462e9bb3ef694ca", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "87c7bbaa1e1aa32cd462e9bb3ef694ca", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast assumes only Throwables arrive, so use this solely as an onError action;
            // any other value throws ClassCastException.
            MoviePayActivity.handleError((MoviePayActivity) this.presenter, (Throwable) obj);
        }
    }
}
