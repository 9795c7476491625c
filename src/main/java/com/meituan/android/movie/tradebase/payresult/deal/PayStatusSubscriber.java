/*
 * Adapts a DealPayResultPresenter into an RxJava Action1 that casts each received value to
 * MovieDealPayStatus and forwards it, with the stored presenter, to the static
 * DealPayResultPresenter.showPayStatus. Its shape matches PayStatusConsumer and only the target
 * method differs, so choose between the two by which presenter method should run.
 */
package com.meituan.android.movie.tradebase.payresult.deal;

import com.meituan.android.movie.tradebase.payresult.deal.model.MovieDealPayStatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class PayStatusSubscriber implements Action1 {
public static ChangeQuickRedirect changeQuickRedirect;
   private final DealPayResultPresenter presenter;

   public PayStatusSubscriber(DealPayResultPresenter presenter) {
      this.presenter = presenter;
   }

   public static Action1 create(DealPayResultPresenter presenter) {
      return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "481dd30230af983059c688708f1c387a", 4611686018427387904L, new Class[]{DealPayResultPresenter.class}, Action1.class)?(Action1)PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "481dd30230af983059c688708f1c387a", new Class[]{DealPayResultPresenter.class}, Action1.class):new PayStatusSubscriber(presenter);
   }

   @Override
   public void call(Object status) {
      // If PatchProxy.isSupport accepts this call, accessDispatch runs instead and showPayStatus
      // is not reached.
      if(PatchProxy.isSupport(new Object[]{status}, this, changeQuickRedirect, false, "226ced25af8ae7f35a3de523a08076e2", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{status}, this, changeQuickRedirect, false, "226ced25af8ae7f35a3de523a08076e2", new Class[]{Object.class}, Void.TYPE);
      } else {
         // Null passes the cast; a value of another type throws ClassCastException.
         DealPayResultPresenter.showPayStatus(this.presenter, (MovieDealPayStatus)status);
      }
   }
}
