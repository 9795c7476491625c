/*
 * Bridges an RxJava stream of OrderDetailPresenter.OrderRefreshEvent objects to the presenter.
 * Each event passed to call goes to OrderDetailPresenter.restartOrderPolling together with the
 * presenter stored at construction.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DetailConsumer implements rx.functions.Action1 {
    public static ChangeQuickRedirect redirect;
  /**
   * Final and set once. The unpatched call path passes this same instance on every event.
   */
  private final OrderDetailPresenter presenter;

  public DetailConsumer(OrderDetailPresenter presenter) {
    this.presenter = presenter;
  }

     public static rx.functions.Action1 create(OrderDetailPresenter presenter) {
         return PatchProxy.isSupport(new Object[]{presenter}, null, redirect, true, "87f77dac120e5cba352d568066a8af8d", 4611686018427387904L, new Class[]{OrderDetailPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, redirect, true, "87f77dac120e5cba352d568066a8af8d", new Class[]{OrderDetailPresenter.class}, rx.functions.Action1.class) : new DetailConsumer(presenter);
     }

     @Override
     public void call(Object arg0) {
         // PatchProxy.isSupport is checked first on each call. If it reports a patch,
         // accessDispatch runs instead and restartOrderPolling is not called from this method.
         if (PatchProxy.isSupport(new Object[]{arg0}, this, redirect, false, "bfcce184a7ccc5e148cf3348272245bb", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
             PatchProxy.accessDispatch(new Object[]{arg0}, this, redirect, false, "bfcce184a7ccc5e148cf3348272245bb", new Class[]{Object.class}, Void.TYPE);
         } else {
             // A value that is not an OrderRefreshEvent (or null) throws ClassCastException here.
             OrderDetailPresenter.restartOrderPolling(this.presenter, (OrderDetailPresenter.OrderRefreshEvent) arg0);
         }
     }
}
