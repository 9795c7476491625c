/*
 * Forwards each Integer item from a stream, together with the activity held here, to
 * MovieFansMeetingShareActivity.requestStoragePermissionThenShare. Instances come from create,
 * which returns a patch-provided Action1 when quickRedirect supports it, and call defers to a
 * patch in the same way.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class ShareActivityIntegerAction implements Action1 {
   public static ChangeQuickRedirect quickRedirect;
   /**
    * Activity passed explicitly to the static requestStoragePermissionThenShare on every item.
    */
   private final MovieFansMeetingShareActivity activity;

   public ShareActivityIntegerAction(MovieFansMeetingShareActivity activity) {
      this.activity = activity;
   }

   /**
    * Factory used in place of the constructor so that a patch can substitute the returned Action1.
    */
   public static Action1 create(MovieFansMeetingShareActivity activity) {
      return (Action1)(PatchProxy.isSupport(new Object[]{activity}, (Object)null, quickRedirect, true, "3e25dafdd83ad4da4bcc69b4144dd9b9", 4611686018427387904L, new Class[]{MovieFansMeetingShareActivity.class}, Action1.class)?(Action1)PatchProxy.accessDispatch(new Object[]{activity}, (Object)null, quickRedirect, true, "3e25dafdd83ad4da4bcc69b4144dd9b9", new Class[]{MovieFansMeetingShareActivity.class}, Action1.class):new ShareActivityIntegerAction(activity));
   }

   @Override
   public void call(Object value) {
      if(PatchProxy.isSupport(new Object[]{value}, this, quickRedirect, false, "c88ab155e3ba8c754d6adcb42a9265b2", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{value}, this, quickRedirect, false, "c88ab155e3ba8c754d6adcb42a9265b2", new Class[]{Object.class}, Void.TYPE);
      } else {
         // The cast accepts only Integer, so other boxed numbers such as Long fail with
         // ClassCastException; a null item reaches the static method as null.
         MovieFansMeetingShareActivity.requestStoragePermissionThenShare(this.activity, (Integer)value);
      }

   }
}
