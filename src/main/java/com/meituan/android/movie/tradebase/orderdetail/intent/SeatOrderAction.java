/*
 * Action1 that hands each emitted MovieSeatOrderWrapper, with the stored presenter, to the static
 * OrderDetailPresenter.showSeatOrderDetail. create wraps a presenter in a new instance, and create
 * and call ask PatchProxy first, running dispatched code instead when it reports support. The
 * presenter is fixed at construction, so one action serves one presenter for its lifetime.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrderWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class SeatOrderAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final OrderDetailPresenter presenter;

    public SeatOrderAction(OrderDetailPresenter orderDetailPresenter) {
        this.presenter = orderDetailPresenter;
    }

    public static Action1 create(OrderDetailPresenter orderDetailPresenter) {
        return PatchProxy.isSupport(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "9afb697ad0a7f5941795b9a770990a47", 4611686018427387904L, new Class[]{OrderDetailPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "9afb697ad0a7f5941795b9a770990a47", new Class[]{OrderDetailPresenter.class}, Action1.class) : new SeatOrderAction(orderDetailPresenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "5415c4fc43762b1c22bba3881c9574fb", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "5415c4fc43762b1c22bba3881c9574fb", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The raw Action1 leaves this cast as the only type check; a null emission reaches
            // showSeatOrderDetail as null.
            OrderDetailPresenter.showSeatOrderDetail(this.presenter, (MovieSeatOrderWrapper) obj);
        }
    }
}
