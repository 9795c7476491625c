/*
 * Passes each FansMeetingData item from a stream to bindData on the SharingFansMeetingFragment
 * captured by create. A PatchProxy patch may replace the factory or the per-item call.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class PresenterSecondResultAction implements Action1 {
   public static ChangeQuickRedirect quickRedirect;
   /**
    * Fragment whose bindData receives every item; set once in the constructor.
    */
   private final SharingFansMeetingFragment presenter;

   public PresenterSecondResultAction(SharingFansMeetingFragment presenter) {
      this.presenter = presenter;
   }

   /**
    * A new adapter per call unless quickRedirect supplies a patched one.
    */
   public static Action1 create(SharingFansMeetingFragment presenter) {
      return (Action1)(PatchProxy.isSupport(new Object[]{presenter}, (Object)null, quickRedirect, true, "30f558f2cd7f65ebef6f78aeeb06d66e", 4611686018427387904L, new Class[]{SharingFansMeetingFragment.class}, Action1.class)?(Action1)PatchProxy.accessDispatch(new Object[]{presenter}, (Object)null, quickRedirect, true, "30f558f2cd7f65ebef6f78aeeb06d66e", new Class[]{SharingFansMeetingFragment.class}, Action1.class):new PresenterSecondResultAction(presenter));
   }

   @Override
   public void call(Object value) {
      if(PatchProxy.isSupport(new Object[]{value}, this, quickRedirect, false, "48ab8a19821cc8718824085ee9f0c713", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{value}, this, quickRedirect, false, "48ab8a19821cc8718824085ee9f0c713", new Class[]{Object.class}, Void.TYPE);
      } else {
         // bindData is called on the held fragment instance, unlike the static notifyListener used
         // by PresenterResultAction. Only FansMeetingData items pass the cast.
         this.presenter.bindData((SharingFansMeetingFragment.FansMeetingData)value);
      }

   }
}
