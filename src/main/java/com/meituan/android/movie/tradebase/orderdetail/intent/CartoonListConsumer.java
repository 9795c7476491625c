/*
 * Adapts an OrderDetailPresenter to an RxJava Action1 so that a stream of Long values can drive
 * it. Each value that reaches call is cast to Long and passed, with the presenter captured at
 * construction, to OrderDetailPresenter.loadCartoonList.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CartoonListConsumer implements rx.functions.Action1 {
    /**
     * Patch hook read by PatchProxy.isSupport. When that check reports a patch for a method, the
     * method runs PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect redirect;
  private final OrderDetailPresenter presenter;

  public CartoonListConsumer(OrderDetailPresenter presenter) {
    this.presenter = presenter;
  }

     /**
      * Factory used in place of the constructor. When patched, it returns the dispatched Action1
      * and builds no CartoonListConsumer.
      */
     public static rx.functions.Action1 create(OrderDetailPresenter presenter) {
         return PatchProxy.isSupport(new Object[]{presenter}, null, redirect, true, "979c0baeff86cd39a8d57fae295e78ff", 4611686018427387904L, new Class[]{OrderDetailPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, redirect, true, "979c0baeff86cd39a8d57fae295e78ff", new Class[]{OrderDetailPresenter.class}, rx.functions.Action1.class) : new CartoonListConsumer(presenter);
     }

     @Override
     public void call(Object arg0) {
         if (PatchProxy.isSupport(new Object[]{arg0}, this, redirect, false, "e6557a0335e772822cab9c0f7f1a0af2", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
             PatchProxy.accessDispatch(new Object[]{arg0}, this, redirect, false, "e6557a0335e772822cab9c0f7f1a0af2", new Class[]{Object.class}, Void.TYPE);
         } else {
             // Any value other than a Long (or null) fails the cast with ClassCastException before
             // the presenter is reached.
             OrderDetailPresenter.loadCartoonList(this.presenter, (Long) arg0);
         }
     }
}
