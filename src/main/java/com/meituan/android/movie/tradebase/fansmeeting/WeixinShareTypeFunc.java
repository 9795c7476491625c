/*
 * Stateless Func1 that maps a Void event to MovieFansMeetingShareActivity.getWeixinShareType's
 * result. It keeps one shared instance, made in the static initializer and returned by
 * getInstance. A PatchProxy patch may override class setup, the getter or the mapping.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class WeixinShareTypeFunc implements Func1 {
   public static ChangeQuickRedirect quickRedirect;
   /**
    * Shared instance; written only on the unpatched branch of the static block.
    */
   private static WeixinShareTypeFunc INSTANCE;

   static {
      if(PatchProxy.isSupport(new Object[0], (Object)null, quickRedirect, true, "b060cb0325cd0654f91e61e9822e4992", 4611686018427387904L, new Class[0], Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[0], (Object)null, quickRedirect, true, "b060cb0325cd0654f91e61e9822e4992", new Class[0], Void.TYPE);
      } else {
         // Created once per class loader, when the class is first initialized.
         INSTANCE = new WeixinShareTypeFunc();
      }
   }

   public static Func1 getInstance() {
      // All callers get the same object unless a patch returns another Func1.
      return (Func1)(PatchProxy.isSupport(new Object[0], (Object)null, quickRedirect, true, "15dfbab75c4dc4c1d9b45c6e506ac3f8", 4611686018427387904L, new Class[0], Func1.class)?(Func1)PatchProxy.accessDispatch(new Object[0], (Object)null, quickRedirect, true, "15dfbab75c4dc4c1d9b45c6e506ac3f8", new Class[0], Func1.class):INSTANCE);
   }

   @Override
   public Object call(Object value) {
      // The upstream must emit null, because only null passes the Void cast; the share type from
      // getWeixinShareType is returned unchanged.
      return PatchProxy.isSupport(new Object[]{value}, this, quickRedirect, false, "2f1d2551223b8c9410a5cb8746e32e68", 4611686018427387904L, new Class[]{Object.class}, Object.class)?PatchProxy.accessDispatch(new Object[]{value}, this, quickRedirect, false, "2f1d2551223b8c9410a5cb8746e32e68", new Class[]{Object.class}, Object.class):MovieFansMeetingShareActivity.getWeixinShareType((Void)value);
   }
}
