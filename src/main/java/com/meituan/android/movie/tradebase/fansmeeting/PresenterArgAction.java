/*
 * Action1 adapter holding a SharingFansMeetingFragment.ProgressDialogTransformer. On each item
 * from a stream, it passes that holder and the item to dismissProgress. create supplies instances,
 * and a PatchProxy patch can take over either the factory or the per-item call.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class PresenterArgAction implements Action1 {
   public static ChangeQuickRedirect quickRedirect;
   /**
    * Transformer passed as the first argument of dismissProgress on each item; fixed for the life
    * of this adapter.
    */
   private final SharingFansMeetingFragment.ProgressDialogTransformer holder;

   public PresenterArgAction(SharingFansMeetingFragment.ProgressDialogTransformer holder) {
      this.holder = holder;
   }

   /**
    * A new adapter is made per call unless quickRedirect supplies a patched Action1.
    */
   public static Action1 create(SharingFansMeetingFragment.ProgressDialogTransformer holder) {
      return (Action1)(PatchProxy.isSupport(new Object[]{holder}, (Object)null, quickRedirect, true, "b09d35aef37377eb903a479d48d350c9", 4611686018427387904L, new Class[]{SharingFansMeetingFragment.ProgressDialogTransformer.class}, Action1.class)?(Action1)PatchProxy.accessDispatch(new Object[]{holder}, (Object)null, quickRedirect, true, "b09d35aef37377eb903a479d48d350c9", new Class[]{SharingFansMeetingFragment.ProgressDialogTransformer.class}, Action1.class):new PresenterArgAction(holder));
   }

   @Override
   public void call(Object value) {
      // When a patch is installed, dismissProgress is not reached for this item at all.
      if(PatchProxy.isSupport(new Object[]{value}, this, quickRedirect, false, "626b15195867cc21e9199dd7c8e8336b", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{value}, this, quickRedirect, false, "626b15195867cc21e9199dd7c8e8336b", new Class[]{Object.class}, Void.TYPE);
      } else {
         ((SharingFansMeetingFragment.ProgressDialogTransformer)null).dismissProgress(this.holder, value);
      }

   }
}
