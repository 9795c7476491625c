/*
 * Adapts a DealPayStatusView into the RxJava Func1 used by its observeError stream: each click
 * value is cast to Void and passed, with the stored view, to
 * DealPayStatusView.statusForToOrderList, so the result is the view's stored payStatus at the time
 * of the click.
 */
package com.meituan.android.movie.tradebase.payresult.deal.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class PayStatusMapper implements Func1 {
public static ChangeQuickRedirect changeQuickRedirect;
   private final DealPayStatusView view;

   public PayStatusMapper(DealPayStatusView view) {
      this.view = view;
   }

   public static Func1 create(DealPayStatusView view) {
      return PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, "226ab4a7d89bc77e767b49ba5f215c20", 4611686018427387904L, new Class[]{DealPayStatusView.class}, Func1.class)?(Func1)PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, "226ab4a7d89bc77e767b49ba5f215c20", new Class[]{DealPayStatusView.class}, Func1.class):new PayStatusMapper(view);
   }

   @Override
   public Object call(Object click) {
      // statusForToOrderList ignores the click value itself, and the result is null until the
      // view's setData has stored a status.
      return PatchProxy.isSupport(new Object[]{click}, this, changeQuickRedirect, false, "030d96b6ae5e2b67bec86bcc339e71f5", 4611686018427387904L, new Class[]{Object.class}, Object.class)?PatchProxy.accessDispatch(new Object[]{click}, this, changeQuickRedirect, false, "030d96b6ae5e2b67bec86bcc339e71f5", new Class[]{Object.class}, Object.class):DealPayStatusView.statusForToOrderList(this.view, (Void)click);
   }
}
