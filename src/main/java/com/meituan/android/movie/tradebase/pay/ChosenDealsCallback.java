/*
 * Turns a PayPresenter into an RxJava Action1 that passes each emitted MovieChosenDealsParams to
 * MoviePayActivity.showDealLoading on the presenter viewed as that activity. Each instance holds
 * only its presenter, and create and call both check PatchProxy before running the plain code.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealsParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * @this {@link PayPresenter}
 */
public final class ChosenDealsCallback implements Action1 {

    public static ChangeQuickRedirect quickRedirect;
    private final PayPresenter handler;

    public ChosenDealsCallback(PayPresenter handler) {
        this.handler = handler;
    }

    /**
     * A new callback is built on every call, so instances are not shared between subscriptions.
     */
    public static Action1 create(PayPresenter handler) {
        if(PatchProxy.isSupport(new Object[]{handler}, null, quickRedirect, true, "763c201eef06378232806e604fbb5df5", 4611686018427387904L, new Class[]{PayPresenter.class}, Action1.class)){
            return (Action1)PatchProxy.accessDispatch(new Object[]{handler}, null, quickRedirect, true, "763c201eef06378232806e604fbb5df5", new Class[]{PayPresenter.class}, Action1.class);
        }else {
            return new ChosenDealsCallback(handler);
        }
    }

    @Override
    public void call(Object o) {
        if(PatchProxy.isSupport(new Object[]{o}, this, quickRedirect, false, "b5ca7733056543e1f773e37d38736e1a", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{o}, this, quickRedirect, false, "b5ca7733056543e1f773e37d38736e1a", new Class[]{Object.class}, Void.TYPE);
        }else {
            // The stream must emit MovieChosenDealsParams or null; any other type throws
            // ClassCastException here, and so does a presenter that is not a MoviePayActivity.
            MoviePayActivity.showDealLoading((MoviePayActivity) handler, (MovieChosenDealsParams) o);
        }
    }
}
