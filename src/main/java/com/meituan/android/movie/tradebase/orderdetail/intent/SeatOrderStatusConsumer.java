/*
 * Action1 that receives MovieSeatOrderWrapper values and passes each to
 * OrderDetailPresenter.handleSeatOrderStatus. It also passes a presenter and an
 * OrderDetailPresenter.OrderRefreshEvent, both captured at construction. It has the same two-field
 * shape as LongDetailMapper, so both can be built for one event and each reuses that event for
 * every value it handles.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrderWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatOrderStatusConsumer implements rx.functions.Action1 {
    public static ChangeQuickRedirect redirect;
  private final OrderDetailPresenter presenter;
  /**
   * Bound once and final. Each unpatched call passes this same event, so handling a different
   * event needs a new consumer from create.
   */
  private final OrderDetailPresenter.OrderRefreshEvent detail;

  public SeatOrderStatusConsumer(OrderDetailPresenter presenter,
      OrderDetailPresenter.OrderRefreshEvent detail) {
    this.presenter = presenter;
    this.detail = detail;
  }

     /**
      * Factory taking the presenter and the event. When PatchProxy.isSupport reports a patch, the
      * dispatched Action1 is returned in place of a new consumer.
      */
     public static rx.functions.Action1 create(OrderDetailPresenter presenter, OrderDetailPresenter.OrderRefreshEvent detail) {
         return PatchProxy.isSupport(new Object[]{presenter, detail}, null, redirect, true, "87e3954f59617fcb03e63c1dacfc63a8", 4611686018427387904L, new Class[]{OrderDetailPresenter.class, OrderDetailPresenter.OrderRefreshEvent.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter, detail}, null, redirect, true, "87e3954f59617fcb03e63c1dacfc63a8", new Class[]{OrderDetailPresenter.class, OrderDetailPresenter.OrderRefreshEvent.class}, rx.functions.Action1.class) : new SeatOrderStatusConsumer(presenter, detail);
     }

     @Override
     public void call(Object arg0) {
         // The patch check runs before anything else on each call. If it succeeds,
         // handleSeatOrderStatus is not reached from this method.
         if (PatchProxy.isSupport(new Object[]{arg0}, this, redirect, false, "9473451907175a263a8170ea02a141a4", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
             PatchProxy.accessDispatch(new Object[]{arg0}, this, redirect, false, "9473451907175a263a8170ea02a141a4", new Class[]{Object.class}, Void.TYPE);
         } else {
             // A value that is neither a MovieSeatOrderWrapper nor null throws ClassCastException
             // at this cast.
             OrderDetailPresenter.handleSeatOrderStatus(this.presenter, this.detail, (MovieSeatOrderWrapper) arg0);
         }
     }
}
