/*
 * Action1 that hands each Throwable it receives to OrderDetailPresenter.onRefreshSeatOrderError,
 * along with the presenter captured at construction. Because it takes a Throwable, it can fill the
 * error slot of an RxJava subscription.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RefreshErrorConsumer implements rx.functions.Action1 {
    public static ChangeQuickRedirect redirect;
  private final OrderDetailPresenter presenter;

  public RefreshErrorConsumer(OrderDetailPresenter presenter) {
    this.presenter = presenter;
  }

     /**
      * Static factory. A patch found by PatchProxy.isSupport supplies its own Action1 and skips
      * construction.
      */
     public static rx.functions.Action1 create(OrderDetailPresenter presenter) {
         return PatchProxy.isSupport(new Object[]{presenter}, null, redirect, true, "87024a80480778b2385888fd294ce103", 4611686018427387904L, new Class[]{OrderDetailPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, redirect, true, "87024a80480778b2385888fd294ce103", new Class[]{OrderDetailPresenter.class}, rx.functions.Action1.class) : new RefreshErrorConsumer(presenter);
     }

     @Override
     public void call(Object arg0) {
         // Checked on every call. When a patch applies, only the dispatched code runs and the
         // presenter is not notified here.
         if (PatchProxy.isSupport(new Object[]{arg0}, this, redirect, false, "d5479d18b6f52dbc729156fdc259e9e3", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
             PatchProxy.accessDispatch(new Object[]{arg0}, this, redirect, false, "d5479d18b6f52dbc729156fdc259e9e3", new Class[]{Object.class}, Void.TYPE);
         } else {
             // Values that are not Throwable (or null) fail the cast with ClassCastException.
             OrderDetailPresenter.onRefreshSeatOrderError(this.presenter, (Throwable) arg0);
         }
     }
}
