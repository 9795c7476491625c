/*
 * Turns each Void event from a stream into a call to checkPermissionAndPickImage on the held
 * SharingFansMeetingFragment. create builds the adapter unless a PatchProxy patch supplies one,
 * and call also defers to a patch when one exists.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class PresenterVoidAction implements Action1 {
   public static ChangeQuickRedirect quickRedirect;
   /**
    * Fragment that runs the permission check and image pick for every event.
    */
   private final SharingFansMeetingFragment presenter;

   public PresenterVoidAction(SharingFansMeetingFragment presenter) {
      this.presenter = presenter;
   }

   /**
    * A new adapter per call unless a patch returns its own Action1.
    */
   public static Action1 create(SharingFansMeetingFragment presenter) {
      return (Action1)(PatchProxy.isSupport(new Object[]{presenter}, (Object)null, quickRedirect, true, "5bece7b7b204d3a7e633ccfd359dd3b5", 4611686018427387904L, new Class[]{SharingFansMeetingFragment.class}, Action1.class)?(Action1)PatchProxy.accessDispatch(new Object[]{presenter}, (Object)null, quickRedirect, true, "5bece7b7b204d3a7e633ccfd359dd3b5", new Class[]{SharingFansMeetingFragment.class}, Action1.class):new PresenterVoidAction(presenter));
   }

   @Override
   public void call(Object value) {
      if(PatchProxy.isSupport(new Object[]{value}, this, quickRedirect, false, "4e257bc0c73814706a049b32ae75ef55", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{value}, this, quickRedirect, false, "4e257bc0c73814706a049b32ae75ef55", new Class[]{Object.class}, Void.TYPE);
      } else {
         // The Void cast accepts only null items; a non-null item raises ClassCastException before
         // checkPermissionAndPickImage runs.
         this.presenter.checkPermissionAndPickImage((Void)value);
      }

   }
}
