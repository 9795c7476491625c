/*
 * Action1 that passes each Throwable it receives to OrderDetailPresenter.onSeatOrderError,
 * together with the presenter captured at construction. Taking a Throwable makes it usable as the
 * error callback when subscribing to an RxJava Observable.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatOrderErrorConsumer implements rx.functions.Action1 {
    public static ChangeQuickRedirect redirect;
  private final OrderDetailPresenter presenter;

  public SeatOrderErrorConsumer(OrderDetailPresenter presenter) {
    this.presenter = presenter;
  }

     /**
      * Static factory. When PatchProxy.isSupport reports a patch, the dispatched Action1 is
      * returned and no SeatOrderErrorConsumer is created.
      */
     public static rx.functions.Action1 create(OrderDetailPresenter presenter) {
         return PatchProxy.isSupport(new Object[]{presenter}, null, redirect, true, "1638bc249a132af51b42a4349f4ff96e", 4611686018427387904L, new Class[]{OrderDetailPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, redirect, true, "1638bc249a132af51b42a4349f4ff96e", new Class[]{OrderDetailPresenter.class}, rx.functions.Action1.class) : new SeatOrderErrorConsumer(presenter);
     }

     @Override
     public void call(Object arg0) {
         // The patch check runs before any forwarding. A patched call never reaches
         // onSeatOrderError through this branch.
         if (PatchProxy.isSupport(new Object[]{arg0}, this, redirect, false, "f30a87fa008e350f631cfdc5be10f240", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
             PatchProxy.accessDispatch(new Object[]{arg0}, this, redirect, false, "f30a87fa008e350f631cfdc5be10f240", new Class[]{Object.class}, Void.TYPE);
         } else {
             // Anything other than a Throwable or null throws ClassCastException at this cast.
             OrderDetailPresenter.onSeatOrderError(this.presenter, (Throwable) arg0);
         }
     }
}
