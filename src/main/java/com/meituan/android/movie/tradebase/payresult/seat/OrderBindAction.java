/*
 * Bridges an RxJava stream of MovieSeatOrder items to the presenter: each emitted order goes to
 * SeatPayResultPresenter.subscribeRelatedOrder along with the presenter and the order captured
 * when the action was built. The static method therefore sees both the earlier order and the newly
 * emitted one. create builds the action; like call, it first asks PatchProxy whether a replacement
 * is registered in redirect and, if so, returns the dispatched result.
 */
package com.meituan.android.movie.tradebase.payresult.seat;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class OrderBindAction implements Action1 {
    public static ChangeQuickRedirect redirect;
    private final MovieSeatOrder order;
    private final SeatPayResultPresenter presenter;

    public OrderBindAction(SeatPayResultPresenter presenter, MovieSeatOrder order) {
        this.presenter = presenter;
        this.order = order;
    }
    public static Action1 create(SeatPayResultPresenter presenter, MovieSeatOrder order) {
        if (PatchProxy.isSupport(new Object[]{presenter, order}, null, redirect, true, "a91487f86fd65e64aca11ffd4d0e6dde", 4611686018427387904L, new Class[]{SeatPayResultPresenter.class, MovieSeatOrder.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter, order}, null, redirect, true, "a91487f86fd65e64aca11ffd4d0e6dde", new Class[]{SeatPayResultPresenter.class, MovieSeatOrder.class}, Action1.class);
        }
        return new OrderBindAction(presenter, order);
    }

    @Override // rx.functions.Action1
    public void call(Object target) {
        if (PatchProxy.isSupport(new Object[]{target}, this, redirect, false, "bfc21b4fab943aae585d32e04052f058", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{target}, this, redirect, false, "bfc21b4fab943aae585d32e04052f058", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The captured order is passed before the emitted one, so swapping them changes which
            // parameter each order fills; a non-MovieSeatOrder item throws ClassCastException.
            SeatPayResultPresenter.subscribeRelatedOrder(this.presenter, this.order, (MovieSeatOrder) target);
        }
    }
}
