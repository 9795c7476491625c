/*
 * Passes each MovieSeatOrderWrapper from an RxJava stream to OrderDetailPresenter.showSeatOrder
 * with the presenter it holds, serving as an onNext callback. create binds a new instance to one
 * presenter, and that presenter is the only state the instance keeps.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrderWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class SeatOrderWrapperAction implements Action1 {
    /**
     * Patch hook that PatchProxy checks first in each method; when a patch applies, the method
     * returns right after dispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction, so every wrapper this instance handles reaches the same presenter.
     */
    private final OrderDetailPresenter presenter;

    public SeatOrderWrapperAction(OrderDetailPresenter orderDetailPresenter) {
        this.presenter = orderDetailPresenter;
    }

    public static Action1 create(OrderDetailPresenter orderDetailPresenter) {
        if (PatchProxy.isSupport(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "0a15b9c334ea46e7ca9f050fc5eb3f81", 4611686018427387904L, new Class[]{OrderDetailPresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "0a15b9c334ea46e7ca9f050fc5eb3f81", new Class[]{OrderDetailPresenter.class}, Action1.class);
        }
        return new SeatOrderWrapperAction(orderDetailPresenter);
    }

    /**
     * Anything other than a MovieSeatOrderWrapper throws ClassCastException at the cast, and null
     * is forwarded as null.
     */
    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "21f8e1f9858b07f1f25150cca3f136b9", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "21f8e1f9858b07f1f25150cca3f136b9", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The wrapper goes to the view as a shown seat order.
        OrderDetailPresenter.showSeatOrder(this.presenter, (MovieSeatOrderWrapper) obj);
    }
}
