/*
 * Consumes OrderDetailPresenter.OrderDialogBundle values from an RxJava stream. Each one is
 * handed, with the presenter captured at construction, to OrderDetailPresenter.showOrderDialogs.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogBundleConsumer implements rx.functions.Action1 {
    public static ChangeQuickRedirect redirect;
  private final OrderDetailPresenter presenter;

  public DialogBundleConsumer(OrderDetailPresenter presenter) {
    this.presenter = presenter;
  }

     /**
      * Factory used in place of the constructor. When PatchProxy reports a patch, the dispatched
      * Action1 is returned and no DialogBundleConsumer is built.
      */
     public static rx.functions.Action1 create(OrderDetailPresenter presenter) {
         return PatchProxy.isSupport(new Object[]{presenter}, null, redirect, true, "b35187a5e46fcf7e02607678be9ed25d", 4611686018427387904L, new Class[]{OrderDetailPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, redirect, true, "b35187a5e46fcf7e02607678be9ed25d", new Class[]{OrderDetailPresenter.class}, rx.functions.Action1.class) : new DialogBundleConsumer(presenter);
     }

     @Override
     public void call(Object arg0) {
         // Each call asks PatchProxy first. Only when no patch applies does the bundle reach
         // showOrderDialogs.
         if (PatchProxy.isSupport(new Object[]{arg0}, this, redirect, false, "43d2417ef73ef163ddaf573cc5f8eb6c", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
             PatchProxy.accessDispatch(new Object[]{arg0}, this, redirect, false, "43d2417ef73ef163ddaf573cc5f8eb6c", new Class[]{Object.class}, Void.TYPE);
         } else {
             // The cast requires an OrderDialogBundle or null. Any other type throws
             // ClassCastException.
             OrderDetailPresenter.showOrderDialogs(this.presenter, (OrderDetailPresenter.OrderDialogBundle) arg0);
         }
     }
}
