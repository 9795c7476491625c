/*
 * Action1 that receives MovieSeatOrderWrapper values from an RxJava stream. It passes each one,
 * with the presenter stored at construction, to OrderDetailPresenter.showSeatOrder.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrderWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatOrderShowConsumer implements rx.functions.Action1 {
    public static ChangeQuickRedirect redirect;
  /**
   * Final and set once. Every unpatched call forwards to this same presenter instance.
   */
  private final OrderDetailPresenter presenter;

  public SeatOrderShowConsumer(OrderDetailPresenter presenter) {
    this.presenter = presenter;
  }

     public static rx.functions.Action1 create(OrderDetailPresenter presenter) {
         // Static factory. When a patch applies, PatchProxy returns its own Action1 and this class
         // is not instantiated.
         return PatchProxy.isSupport(new Object[]{presenter}, null, redirect, true, "b46b64dbff117632533c3a1d7bbd64c6", 4611686018427387904L, new Class[]{OrderDetailPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, redirect, true, "b46b64dbff117632533c3a1d7bbd64c6", new Class[]{OrderDetailPresenter.class}, rx.functions.Action1.class) : new SeatOrderShowConsumer(presenter);
     }

     @Override
     public void call(Object arg0) {
         // PatchProxy is consulted on each call. When it reports a patch, accessDispatch runs and
         // showSeatOrder is not called here.
         if (PatchProxy.isSupport(new Object[]{arg0}, this, redirect, false, "f4ee9b97bcad87288149cfcb63e17846", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
             PatchProxy.accessDispatch(new Object[]{arg0}, this, redirect, false, "f4ee9b97bcad87288149cfcb63e17846", new Class[]{Object.class}, Void.TYPE);
         } else {
             // The cast accepts a MovieSeatOrderWrapper or null. Any other type throws
             // ClassCastException.
             OrderDetailPresenter.showSeatOrder(this.presenter, (MovieSeatOrderWrapper) arg0);
         }
     }
}
