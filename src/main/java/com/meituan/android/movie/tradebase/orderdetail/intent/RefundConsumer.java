/*
 * Action1 that casts each received value to OrderDetailPresenter.RefundRequest. It passes the
 * value, with the presenter fixed at construction, to OrderDetailPresenter.loadDeals.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RefundConsumer implements rx.functions.Action1 {
    public static ChangeQuickRedirect redirect;
  /**
   * Final, so one consumer targets the same presenter on every unpatched call.
   */
  private final OrderDetailPresenter presenter;

  public RefundConsumer(OrderDetailPresenter presenter) {
    this.presenter = presenter;
  }

     /**
      * Factory used in place of the constructor. If patched, PatchProxy returns the Action1 and no
      * RefundConsumer is built.
      */
     public static rx.functions.Action1 create(OrderDetailPresenter presenter) {
         return PatchProxy.isSupport(new Object[]{presenter}, null, redirect, true, "ab6b0cd1d095fc56f71ba4bb7c30e8f5", 4611686018427387904L, new Class[]{OrderDetailPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, redirect, true, "ab6b0cd1d095fc56f71ba4bb7c30e8f5", new Class[]{OrderDetailPresenter.class}, rx.functions.Action1.class) : new RefundConsumer(presenter);
     }

     @Override
     public void call(Object arg0) {
         // Each call first asks PatchProxy whether a patch exists. If one does, only the
         // dispatched code runs and loadDeals is skipped.
         if (PatchProxy.isSupport(new Object[]{arg0}, this, redirect, false, "18299850c915c20da37c4ce7e33a665a", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
             PatchProxy.accessDispatch(new Object[]{arg0}, this, redirect, false, "18299850c915c20da37c4ce7e33a665a", new Class[]{Object.class}, Void.TYPE);
         } else {
             // A value that is neither a RefundRequest nor null throws ClassCastException here.
             OrderDetailPresenter.loadDeals(this.presenter, (OrderDetailPresenter.RefundRequest) arg0);
         }
     }
}
