/*
 * Func1 that turns a MovieSharingFansMeeting, the item type
 * FansMeetingService.fetchSharingFansMeeting emits, into the value
 * SharingFansMeetingFragment.createFansMeetingData builds for the fragment held here. create makes
 * a new adapter per call, and a PatchProxy patch may replace the factory or the mapping.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class PresenterSharingFunc implements Func1 {
   public static ChangeQuickRedirect quickRedirect;
   /**
    * Fragment handed to the static createFansMeetingData on every mapping.
    */
   private final SharingFansMeetingFragment presenter;

   public PresenterSharingFunc(SharingFansMeetingFragment presenter) {
      this.presenter = presenter;
   }

   public static Func1 create(SharingFansMeetingFragment presenter) {
      return (Func1)(PatchProxy.isSupport(new Object[]{presenter}, (Object)null, quickRedirect, true, "f9249d9e0744287926dd5260e814d3d9", 4611686018427387904L, new Class[]{SharingFansMeetingFragment.class}, Func1.class)?(Func1)PatchProxy.accessDispatch(new Object[]{presenter}, (Object)null, quickRedirect, true, "f9249d9e0744287926dd5260e814d3d9", new Class[]{SharingFansMeetingFragment.class}, Func1.class):new PresenterSharingFunc(presenter));
   }

   @Override
   public Object call(Object value) {
      // Unpatched path: casts the item to MovieSharingFansMeeting, then returns
      // createFansMeetingData's result unchanged. An item of another type fails with
      // ClassCastException.
      return PatchProxy.isSupport(new Object[]{value}, this, quickRedirect, false, "d4e5ee6df5d1df0d32be41a3f4652243", 4611686018427387904L, new Class[]{Object.class}, Object.class)?PatchProxy.accessDispatch(new Object[]{value}, this, quickRedirect, false, "d4e5ee6df5d1df0d32be41a3f4652243", new Class[]{Object.class}, Object.class):SharingFansMeetingFragment.createFansMeetingData(this.presenter, (MovieSharingFansMeeting)value);
   }
}
