/*
 * Adapts a presenter and a DealPayInfo, both captured at creation, into an RxJava Func1. Each call
 * casts the incoming value to DealPayInfo and passes the stored presenter, the captured
 * DealPayInfo and the incoming one, in that order, to the static
 * DealPayResultPresenter.queryModelStatus, returning whatever it returns.
 */
package com.meituan.android.movie.tradebase.payresult.deal;

import com.meituan.android.movie.tradebase.payresult.deal.model.DealPayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class PayInfoStatusMapper implements Func1 {
public static ChangeQuickRedirect changeQuickRedirect;
   private final DealPayResultPresenter presenter;
   /**
    * Captured once in the factory; every call reuses this same instance as the second argument to
    * queryModelStatus.
    */
   private final DealPayInfo payInfo;

   public PayInfoStatusMapper(DealPayResultPresenter presenter, DealPayInfo payInfo) {
      this.presenter = presenter;
      this.payInfo = payInfo;
   }

   public static Func1 create(DealPayResultPresenter presenter, DealPayInfo payInfo) {
      return PatchProxy.isSupport(new Object[]{presenter, payInfo}, null, changeQuickRedirect, true, "d4ab48421426d6222d0f1b37aa9589ec", 4611686018427387904L, new Class[]{DealPayResultPresenter.class, DealPayInfo.class}, Func1.class)?(Func1)PatchProxy.accessDispatch(new Object[]{presenter, payInfo}, null, changeQuickRedirect, true, "d4ab48421426d6222d0f1b37aa9589ec", new Class[]{DealPayResultPresenter.class, DealPayInfo.class}, Func1.class):new PayInfoStatusMapper(presenter, payInfo);
   }

   @Override
   public Object call(Object info) {
      // Argument order matters: the captured payInfo goes before the value just received.
      return PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "ffd9be1d28a8e2ff557367d3ebafcbae", 4611686018427387904L, new Class[]{Object.class}, Object.class)?PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "ffd9be1d28a8e2ff557367d3ebafcbae", new Class[]{Object.class}, Object.class):DealPayResultPresenter.queryModelStatus(this.presenter, this.payInfo, (DealPayInfo)info);
   }
}
