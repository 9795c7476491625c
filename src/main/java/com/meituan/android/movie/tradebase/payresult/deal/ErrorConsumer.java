/*
 * Adapts a DealPayResultPresenter into an RxJava Action1 for errors: call casts its argument to
 * Throwable and forwards it, with the stored presenter, to the static
 * DealPayResultPresenter.onPayResultError. It returns nothing, so the error is handled only
 * through that presenter method.
 */
package com.meituan.android.movie.tradebase.payresult.deal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ErrorConsumer implements Action1 {
public static ChangeQuickRedirect changeQuickRedirect;
   private final DealPayResultPresenter presenter;

   public ErrorConsumer(DealPayResultPresenter presenter) {
      this.presenter = presenter;
   }

   public static Action1 create(DealPayResultPresenter presenter) {
      return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "2530672795b78d8a9ce556cd9419a152", 4611686018427387904L, new Class[]{DealPayResultPresenter.class}, Action1.class)?(Action1)PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "2530672795b78d8a9ce556cd9419a152", new Class[]{DealPayResultPresenter.class}, Action1.class):new ErrorConsumer(presenter);
   }

   @Override
   public void call(Object error) {
      // When PatchProxy.isSupport accepts this call, accessDispatch runs in place of the
      // forwarding below, so the presenter is not called.
      if(PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "38c027f1b3a49b2d4347f3e70f40d34d", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "38c027f1b3a49b2d4347f3e70f40d34d", new Class[]{Object.class}, Void.TYPE);
      } else {
         // Input that is not a Throwable throws ClassCastException here.
         DealPayResultPresenter.onPayResultError(this.presenter, (Throwable)error);
      }
   }
}
