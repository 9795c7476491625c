/*
 * Stateless Func1 singleton that maps a Void event to the value
 * MovieFansMeetingShareActivity.getQqShareType returns. The Weibo, Weixin and Weixin circle funcs
 * follow the same pattern, each calling a different getter. One instance is made at class
 * initialization and shared through getInstance, and a PatchProxy patch may take over any of these
 * steps.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class QqShareTypeFunc implements Func1 {
   public static ChangeQuickRedirect quickRedirect;
   /**
    * Set in the static initializer only when no patch handles that block; every caller of
    * getInstance then shares this object.
    */
   private static QqShareTypeFunc INSTANCE;

   static {
      if(PatchProxy.isSupport(new Object[0], (Object)null, quickRedirect, true, "74042dd1c97b85d9dc8660a662eef86d", 4611686018427387904L, new Class[0], Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[0], (Object)null, quickRedirect, true, "74042dd1c97b85d9dc8660a662eef86d", new Class[0], Void.TYPE);
      } else {
         INSTANCE = new QqShareTypeFunc();
      }
   }

   /**
    * Returns the shared instance unless a patch supplies another Func1.
    */
   public static Func1 getInstance() {
      return (Func1)(PatchProxy.isSupport(new Object[0], (Object)null, quickRedirect, true, "835f33d4a790435cec67574609e0309a", 4611686018427387904L, new Class[0], Func1.class)?(Func1)PatchProxy.accessDispatch(new Object[0], (Object)null, quickRedirect, true, "835f33d4a790435cec67574609e0309a", new Class[0], Func1.class):INSTANCE);
   }

   @Override
   public Object call(Object value) {
      // The Void cast means the upstream must emit null items; the value from getQqShareType is
      // returned as is.
      return PatchProxy.isSupport(new Object[]{value}, this, quickRedirect, false, "34ac546ce65a676c888a0a5453e20591", 4611686018427387904L, new Class[]{Object.class}, Object.class)?PatchProxy.accessDispatch(new Object[]{value}, this, quickRedirect, false, "34ac546ce65a676c888a0a5453e20591", new Class[]{Object.class}, Object.class):MovieFansMeetingShareActivity.getQqShareType((Void)value);
   }
}
