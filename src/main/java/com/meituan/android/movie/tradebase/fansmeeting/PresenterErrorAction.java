/*
 * Routes errors from an RxJava stream to SharingFansMeetingFragment.showError. create builds one
 * adapter around a given fragment. call casts each item to Throwable before delegating, unless a
 * PatchProxy patch takes over.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class PresenterErrorAction implements Action1 {
   public static ChangeQuickRedirect quickRedirect;
   /**
    * The fragment that receives the error; it stays referenced for as long as the subscription
    * keeps this action.
    */
   private final SharingFansMeetingFragment presenter;

   public PresenterErrorAction(SharingFansMeetingFragment presenter) {
      this.presenter = presenter;
   }

   /**
    * Returns the patch's Action1 when one is installed, otherwise a new adapter per call.
    */
   public static Action1 create(SharingFansMeetingFragment presenter) {
      return (Action1)(PatchProxy.isSupport(new Object[]{presenter}, (Object)null, quickRedirect, true, "59f09e072ae6edc83a20d4b155c34094", 4611686018427387904L, new Class[]{SharingFansMeetingFragment.class}, Action1.class)?(Action1)PatchProxy.accessDispatch(new Object[]{presenter}, (Object)null, quickRedirect, true, "59f09e072ae6edc83a20d4b155c34094", new Class[]{SharingFansMeetingFragment.class}, Action1.class):new PresenterErrorAction(presenter));
   }

   @Override
   public void call(Object value) {
      if(PatchProxy.isSupport(new Object[]{value}, this, quickRedirect, false, "0e99c46cde2e024533d9c302129ff474", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{value}, this, quickRedirect, false, "0e99c46cde2e024533d9c302129ff474", new Class[]{Object.class}, Void.TYPE);
      } else {
         // The item must be a Throwable, as in an onError handler; a null item passes the cast and
         // reaches showError as null.
         this.presenter.showError((Throwable)value);
      }

   }
}
