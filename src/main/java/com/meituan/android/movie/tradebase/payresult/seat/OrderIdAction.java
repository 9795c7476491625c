/*
 * Feeds each Long emitted by an RxJava stream into SeatPayResultPresenter.pollOrderStatus,
 * together with the presenter captured at construction. create builds the action. Both create and
 * call hand control to PatchProxy when a replacement is registered in redirect, which skips the
 * local body.
 */
package com.meituan.android.movie.tradebase.payresult.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class OrderIdAction implements Action1 {
    public static ChangeQuickRedirect redirect;
    private final SeatPayResultPresenter presenter;

    public OrderIdAction(SeatPayResultPresenter presenter) {
        this.presenter = presenter;
    }
    public static Action1 create(SeatPayResultPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, redirect, true, "63dd2a3029cea897eee2c9dfa68380ca", 4611686018427387904L, new Class[]{SeatPayResultPresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, redirect, true, "63dd2a3029cea897eee2c9dfa68380ca", new Class[]{SeatPayResultPresenter.class}, Action1.class);
        }
        return new OrderIdAction(presenter);
    }

    @Override // rx.functions.Action1
    public void call(Object target) {
        if (PatchProxy.isSupport(new Object[]{target}, this, redirect, false, "b32af7a6a138708ab7127ef04358b4bd", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{target}, this, redirect, false, "b32af7a6a138708ab7127ef04358b4bd", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The item is cast to Long, so a non-Long throws ClassCastException, while null
            // reaches pollOrderStatus unchanged.
            SeatPayResultPresenter.pollOrderStatus(this.presenter, (Long) target);
        }
    }
}
