/*
 * Adapts a DealPayResultPresenter into an RxJava Func1: each value passed to call is cast to Long
 * and handed, with the stored presenter, to the static DealPayResultPresenter.queryDealStatus,
 * whose result becomes the mapped value.
 */
package com.meituan.android.movie.tradebase.payresult.deal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class DealIdMapper implements Func1 {
public static ChangeQuickRedirect changeQuickRedirect;
   private final DealPayResultPresenter presenter;

   public DealIdMapper(DealPayResultPresenter presenter) {
      this.presenter = presenter;
   }

   public static Func1 create(DealPayResultPresenter presenter) {
      // Static factory that builds a new mapper around the given presenter, unless
      // PatchProxy.isSupport accepts the call and accessDispatch supplies the Func1 instead.
      return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "1ca0b633032b63fc643c084bf34ba29f", 4611686018427387904L, new Class[]{DealPayResultPresenter.class}, Func1.class)?(Func1)PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "1ca0b633032b63fc643c084bf34ba29f", new Class[]{DealPayResultPresenter.class}, Func1.class):new DealIdMapper(presenter);
   }

   @Override
   public Object call(Object dealId) {
      // A value that is not a Long fails the cast with ClassCastException before the presenter is
      // reached.
      return PatchProxy.isSupport(new Object[]{dealId}, this, changeQuickRedirect, false, "2ba9bc5c1c8230457f8e47cae54d737d", 4611686018427387904L, new Class[]{Object.class}, Object.class)?PatchProxy.accessDispatch(new Object[]{dealId}, this, changeQuickRedirect, false, "2ba9bc5c1c8230457f8e47cae54d737d", new Class[]{Object.class}, Object.class):DealPayResultPresenter.queryDealStatus(this.presenter, (Long)dealId);
   }
}
