/*
 * RxJava Action1 that passes each Throwable it receives to
 * OrderDetailPresenter.onOrderDialogsError, together with the presenter captured at construction.
 * Because it takes a Throwable, it fits the error argument of a subscribe call.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogErrorConsumer implements rx.functions.Action1 {
    public static ChangeQuickRedirect redirect;
  private final OrderDetailPresenter presenter;

  public DialogErrorConsumer(OrderDetailPresenter presenter) {
    this.presenter = presenter;
  }

     /**
      * Static factory. If a patch applies, PatchProxy supplies the Action1 and this class is not
      * instantiated.
      */
     public static rx.functions.Action1 create(OrderDetailPresenter presenter) {
         return PatchProxy.isSupport(new Object[]{presenter}, null, redirect, true, "dd048a30f3f7da817fa2514b9fd93c8a", 4611686018427387904L, new Class[]{OrderDetailPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, redirect, true, "dd048a30f3f7da817fa2514b9fd93c8a", new Class[]{OrderDetailPresenter.class}, rx.functions.Action1.class) : new DialogErrorConsumer(presenter);
     }

     @Override
     public void call(Object arg0) {
         // The patch check precedes the forwarding. A patched call never reaches
         // onOrderDialogsError from here.
         if (PatchProxy.isSupport(new Object[]{arg0}, this, redirect, false, "0e276e755af4e35acecee202d3a1f459", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
             PatchProxy.accessDispatch(new Object[]{arg0}, this, redirect, false, "0e276e755af4e35acecee202d3a1f459", new Class[]{Object.class}, Void.TYPE);
         } else {
             // A value that is neither a Throwable nor null fails this cast with
             // ClassCastException.
             OrderDetailPresenter.onOrderDialogsError(this.presenter, (Throwable) arg0);
         }
     }
}
