/*
 * Func1 that maps each Long to the result of OrderDetailPresenter.querySeatOrder, using the
 * presenter captured at construction. It can therefore sit in an RxJava chain that turns a stream
 * of Long values into seat-order queries.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatOrderQueryMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect redirect;
  private final OrderDetailPresenter presenter;

  public SeatOrderQueryMapper(OrderDetailPresenter presenter) {
    this.presenter = presenter;
  }

     public static rx.functions.Func1 create(OrderDetailPresenter presenter) {
         // Factory used instead of the constructor. If PatchProxy reports a patch, the dispatched
         // Func1 is returned.
         return PatchProxy.isSupport(new Object[]{presenter}, null, redirect, true, "4168e5b3f8159e8a7a5f103210b07797", 4611686018427387904L, new Class[]{OrderDetailPresenter.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{presenter}, null, redirect, true, "4168e5b3f8159e8a7a5f103210b07797", new Class[]{OrderDetailPresenter.class}, rx.functions.Func1.class) : new SeatOrderQueryMapper(presenter);
     }

     @Override
     public Object call(Object arg0) {
         // Input must be a Long or null. Other types throw ClassCastException before
         // querySeatOrder runs.
         return PatchProxy.isSupport(new Object[]{arg0}, this, redirect, false, "f19ca7c62bbe7ad1401b710d0dbca382", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{arg0}, this, redirect, false, "f19ca7c62bbe7ad1401b710d0dbca382", new Class[]{Object.class}, Object.class) : OrderDetailPresenter.querySeatOrder(this.presenter, (Long) arg0);
     }
}
