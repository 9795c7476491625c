/*
 * Stateless Func1 that maps a FansMeetingData item to the value
 * SharingFansMeetingFragment.toObservable returns for it. The class needs no per-call state, so
 * one shared instance is made in the static initializer and handed out by getInstance. A
 * PatchProxy patch may take over class setup, the getter or the mapping.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class PresenterResultFunc implements Func1 {
   public static ChangeQuickRedirect quickRedirect;
   /**
    * Assigned only in the unpatched branch of the static initializer; when a patch handles that
    * block, the patch decides what getInstance sees.
    */
   private static PresenterResultFunc INSTANCE;

   static {
      // Class initialization is the only point where the shared instance is created, and it runs
      // once per class loader.
      if(PatchProxy.isSupport(new Object[0], (Object)null, quickRedirect, true, "889fea454c924931b0104ac4bbf956ef", 4611686018427387904L, new Class[0], Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[0], (Object)null, quickRedirect, true, "889fea454c924931b0104ac4bbf956ef", new Class[0], Void.TYPE);
      } else {
         INSTANCE = new PresenterResultFunc();
      }
   }

   /**
    * Returns the same shared object to every caller unless a patch returns another Func1.
    */
   public static Func1 getInstance() {
      return (Func1)(PatchProxy.isSupport(new Object[0], (Object)null, quickRedirect, true, "14192ce92b2a66a2ef37ffc839fdda72", 4611686018427387904L, new Class[0], Func1.class)?(Func1)PatchProxy.accessDispatch(new Object[0], (Object)null, quickRedirect, true, "14192ce92b2a66a2ef37ffc839fdda72", new Class[0], Func1.class):INSTANCE);
   }

   @Override
   public Object call(Object value) {
      // On the unpatched path, the item is cast to FansMeetingData, so any other type fails with
      // ClassCastException before toObservable runs. The result is returned unchanged.
      return PatchProxy.isSupport(new Object[]{value}, this, quickRedirect, false, "1b5b4a9309d15535d0ca6913ea3fa094", 4611686018427387904L, new Class[]{Object.class}, Object.class)?PatchProxy.accessDispatch(new Object[]{value}, this, quickRedirect, false, "1b5b4a9309d15535d0ca6913ea3fa094", new Class[]{Object.class}, Object.class):SharingFansMeetingFragment.toObservable((SharingFansMeetingFragment.FansMeetingData)value);
   }
}
