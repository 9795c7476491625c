/*
 * Action0 adapter that, when fired, passes its held ProgressDialogTransformer to showProgress. It
 * takes no input, so it suits hooks that fire without a value, in contrast to PresenterArgAction,
 * which passes the item to dismissProgress. create builds one adapter per call, and a PatchProxy
 * patch may replace the factory or the call.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action0;

/**
 * No-argument adapter holding Action0 ProgressDialogTransformer, which is passed to showProgress as the
 * argument.
 */
public final class PresenterZeroArgAction implements Action0 {
   public static ChangeQuickRedirect quickRedirect;
   /**
    * Fixed at construction; the same transformer is passed on every call.
    */
   private final SharingFansMeetingFragment.ProgressDialogTransformer holder;

   public PresenterZeroArgAction(SharingFansMeetingFragment.ProgressDialogTransformer holder) {
      this.holder = holder;
   }

   /**
    * Returns the patch's Action0 when quickRedirect supports it, otherwise a new adapter around
    * holder.
    */
   public static Action0 create(SharingFansMeetingFragment.ProgressDialogTransformer holder) {
      return (Action0)(PatchProxy.isSupport(new Object[]{holder}, (Object)null, quickRedirect, true, "8b6b9c3a3675be6c66e8e9c65f624280", 4611686018427387904L, new Class[]{SharingFansMeetingFragment.ProgressDialogTransformer.class}, Action0.class)?(Action0)PatchProxy.accessDispatch(new Object[]{holder}, (Object)null, quickRedirect, true, "8b6b9c3a3675be6c66e8e9c65f624280", new Class[]{SharingFansMeetingFragment.ProgressDialogTransformer.class}, Action0.class):new PresenterZeroArgAction(holder));
   }

   @Override
   public void call() {
      // With a patch installed, showProgress is skipped, so showing the progress dialog is left
      // entirely to the patch.
      if(PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "5f6aa05c702e0037746b7dc9787bd2a4", 4611686018427387904L, new Class[0], Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "5f6aa05c702e0037746b7dc9787bd2a4", new Class[0], Void.TYPE);
      } else {
         ((SharingFansMeetingFragment.ProgressDialogTransformer)null).showProgress(this.holder);
      }

   }
}
