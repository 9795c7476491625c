/*
 * Action1 that casts each received value to Long and forwards it, with the presenter fixed at
 * construction, to OrderDetailPresenter.loadCartoonList. Its body has the same structure as
 * CartoonListConsumer and differs only in the patch keys.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DealsConsumer implements rx.functions.Action1 {
    public static ChangeQuickRedirect redirect;
  private final OrderDetailPresenter presenter;

  public DealsConsumer(OrderDetailPresenter presenter) {
    this.presenter = presenter;
  }

     /**
      * Static factory. When PatchProxy reports a patch for this signature, the patched result is
      * returned and no DealsConsumer is constructed.
      */
     public static rx.functions.Action1 create(OrderDetailPresenter presenter) {
         return PatchProxy.isSupport(new Object[]{presenter}, null, redirect, true, "496a1d1863ee576e6a32d39655bffdc8", 4611686018427387904L, new Class[]{OrderDetailPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, redirect, true, "496a1d1863ee576e6a32d39655bffdc8", new Class[]{OrderDetailPresenter.class}, rx.functions.Action1.class) : new DealsConsumer(presenter);
     }

     @Override
     public void call(Object arg0) {
         // The patch check runs on every call. If it succeeds, only the dispatched code runs and
         // loadCartoonList is not reached here.
         if (PatchProxy.isSupport(new Object[]{arg0}, this, redirect, false, "7ebccb310c8b446263df8760b4bd3786", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
             PatchProxy.accessDispatch(new Object[]{arg0}, this, redirect, false, "7ebccb310c8b446263df8760b4bd3786", new Class[]{Object.class}, Void.TYPE);
         } else {
             // Input that is neither a Long nor null throws ClassCastException at this cast.
             OrderDetailPresenter.loadCartoonList(this.presenter, (Long) arg0);
         }
     }
}
