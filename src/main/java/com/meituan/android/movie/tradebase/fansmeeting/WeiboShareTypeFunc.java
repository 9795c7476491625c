/*
 * Stateless Func1 that maps a Void event to MovieFansMeetingShareActivity.getWeiboShareType's
 * result. One instance is built during class initialization and shared through getInstance. A
 * PatchProxy patch installed in quickRedirect may take over that setup, the getter or the mapping
 * itself.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class WeiboShareTypeFunc implements Func1 {
   public static ChangeQuickRedirect quickRedirect;
   /**
    * Shared instance, assigned only on the unpatched branch of the static block.
    */
   private static WeiboShareTypeFunc INSTANCE;

   static {
      if(PatchProxy.isSupport(new Object[0], (Object)null, quickRedirect, true, "3f9af9f852c664a8eb3826960faac2c3", 4611686018427387904L, new Class[0], Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[0], (Object)null, quickRedirect, true, "3f9af9f852c664a8eb3826960faac2c3", new Class[0], Void.TYPE);
      } else {
         // Created once per class loader, when the class is first initialized.
         INSTANCE = new WeiboShareTypeFunc();
      }
   }

   public static Func1 getInstance() {
      // All callers receive this one object unless a patch returns a different Func1.
      return (Func1)(PatchProxy.isSupport(new Object[0], (Object)null, quickRedirect, true, "aab931b6df63c90e4bf97adb5748c8c7", 4611686018427387904L, new Class[0], Func1.class)?(Func1)PatchProxy.accessDispatch(new Object[0], (Object)null, quickRedirect, true, "aab931b6df63c90e4bf97adb5748c8c7", new Class[0], Func1.class):INSTANCE);
   }

   @Override
   public Object call(Object value) {
      // Only null items pass the Void cast; getWeiboShareType's return value is handed downstream
      // unchanged.
      return PatchProxy.isSupport(new Object[]{value}, this, quickRedirect, false, "96bffeee0bb5c7b00772e6cfcfbb3d79", 4611686018427387904L, new Class[]{Object.class}, Object.class)?PatchProxy.accessDispatch(new Object[]{value}, this, quickRedirect, false, "96bffeee0bb5c7b00772e6cfcfbb3d79", new Class[]{Object.class}, Object.class):MovieFansMeetingShareActivity.getWeiboShareType((Void)value);
   }
}
