/*
 * Adapts a DealPayResultPresenter into an RxJava Action1 for status values: call casts its
 * argument to MovieDealPayStatus and forwards it, with the stored presenter, to the static
 * DealPayResultPresenter.updatePayStatus. It mirrors PayStatusSubscriber except for the presenter
 * method it reaches.
 */
package com.meituan.android.movie.tradebase.payresult.deal;

import com.meituan.android.movie.tradebase.payresult.deal.model.MovieDealPayStatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class PayStatusConsumer implements Action1 {
public static ChangeQuickRedirect changeQuickRedirect;
   private final DealPayResultPresenter presenter;

   public PayStatusConsumer(DealPayResultPresenter presenter) {
      this.presenter = presenter;
   }

   public static Action1 create(DealPayResultPresenter presenter) {
      // Returns a new consumer for the presenter, unless PatchProxy.isSupport accepts the call, in
      // which case accessDispatch supplies the Action1.
      return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "3d0f64b4231aed68ecb2d451b880ea8b", 4611686018427387904L, new Class[]{DealPayResultPresenter.class}, Action1.class)?(Action1)PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "3d0f64b4231aed68ecb2d451b880ea8b", new Class[]{DealPayResultPresenter.class}, Action1.class):new PayStatusConsumer(presenter);
   }

   @Override
   public void call(Object status) {
      if(PatchProxy.isSupport(new Object[]{status}, this, changeQuickRedirect, false, "898cc82eea8aa23d1f98846f9ff09f50", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{status}, this, changeQuickRedirect, false, "898cc82eea8aa23d1f98846f9ff09f50", new Class[]{Object.class}, Void.TYPE);
      } else {
         // A null status passes the cast unchanged; any other type throws ClassCastException.
         DealPayResultPresenter.updatePayStatus(this.presenter, (MovieDealPayStatus)status);
      }
   }
}
