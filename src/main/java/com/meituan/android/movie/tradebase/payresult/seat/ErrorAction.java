/*
 * Adapts an RxJava Action1 so that each item delivered to it is cast to Throwable and handed to
 * SeatPayResultPresenter.onRelationDealsError, together with the presenter captured at
 * construction. create builds the instance; both create and call first ask PatchProxy whether a
 * replacement is registered in redirect and, if so, run that instead of the local body.
 */
package com.meituan.android.movie.tradebase.payresult.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ErrorAction implements Action1 {
    public static ChangeQuickRedirect redirect;
    private final SeatPayResultPresenter presenter;

    public ErrorAction(SeatPayResultPresenter presenter) {
        this.presenter = presenter;
    }
    public static Action1 create(SeatPayResultPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, redirect, true, "8e0ca18ff05dddc72c81ff1bd68926b2", 4611686018427387904L, new Class[]{SeatPayResultPresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, redirect, true, "8e0ca18ff05dddc72c81ff1bd68926b2", new Class[]{SeatPayResultPresenter.class}, Action1.class);
        }
        return new ErrorAction(presenter);
    }

    @Override // rx.functions.Action1
    public void call(Object t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, redirect, false, "a2fa957a7fd0f6f666741b188e9289b6", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{t}, this, redirect, false, "a2fa957a7fd0f6f666741b188e9289b6", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast requires a Throwable; any other item type throws ClassCastException here.
            SeatPayResultPresenter.onRelationDealsError(this.presenter, (Throwable) t);
        }
    }
}
