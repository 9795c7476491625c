/*
 * Stateless Func1 that turns a Void event into the value
 * MovieFansMeetingShareActivity.getWeixinCircleShareType returns. It is shared as a single
 * instance created in the static initializer and returned by getInstance. As in the sibling
 * share-type funcs, a PatchProxy patch can replace the setup, the getter or the mapping.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class WeixinCircleShareTypeFunc implements Func1 {
   public static ChangeQuickRedirect quickRedirect;
   /**
    * Assigned only when no patch handles the static initializer; that case leaves the patch to
    * decide what getInstance returns.
    */
   private static WeixinCircleShareTypeFunc INSTANCE;

   static {
      if(PatchProxy.isSupport(new Object[0], (Object)null, quickRedirect, true, "fa7a2bcbc85bd99388b6aa145feadb8e", 4611686018427387904L, new Class[0], Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[0], (Object)null, quickRedirect, true, "fa7a2bcbc85bd99388b6aa145feadb8e", new Class[0], Void.TYPE);
      } else {
         // Runs once per class loader at class initialization; no other code writes INSTANCE.
         INSTANCE = new WeixinCircleShareTypeFunc();
      }
   }

   public static Func1 getInstance() {
      // Hands every caller the same shared object unless a patch supplies its own Func1.
      return (Func1)(PatchProxy.isSupport(new Object[0], (Object)null, quickRedirect, true, "b839f41dedf4dfe6f71cc4b819dd2f79", 4611686018427387904L, new Class[0], Func1.class)?(Func1)PatchProxy.accessDispatch(new Object[0], (Object)null, quickRedirect, true, "b839f41dedf4dfe6f71cc4b819dd2f79", new Class[0], Func1.class):INSTANCE);
   }

   @Override
   public Object call(Object value) {
      // A non-null item fails the Void cast with ClassCastException; otherwise
      // getWeixinCircleShareType's result is passed through as is.
      return PatchProxy.isSupport(new Object[]{value}, this, quickRedirect, false, "f18eb3c26a55ae1d879d595c85f87b7e", 4611686018427387904L, new Class[]{Object.class}, Object.class)?PatchProxy.accessDispatch(new Object[]{value}, this, quickRedirect, false, "f18eb3c26a55ae1d879d595c85f87b7e", new Class[]{Object.class}, Object.class):MovieFansMeetingShareActivity.getWeixinCircleShareType((Void)value);
   }
}
