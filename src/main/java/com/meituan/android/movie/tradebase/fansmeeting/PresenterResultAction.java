/*
 * Forwards each FansMeetingData item from a stream to the static
 * SharingFansMeetingFragment.notifyListener, together with the fragment captured at creation.
 * create builds one adapter per call unless a PatchProxy patch supplies the Action1.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class PresenterResultAction implements Action1 {
   public static ChangeQuickRedirect quickRedirect;
   /**
    * The only state this action needs, because notifyListener is static and takes the fragment as
    * an explicit argument.
    */
   private final SharingFansMeetingFragment presenter;

   public PresenterResultAction(SharingFansMeetingFragment presenter) {
      this.presenter = presenter;
   }

   /**
    * Factory used instead of the constructor so that a patch can substitute the returned Action1.
    */
   public static Action1 create(SharingFansMeetingFragment presenter) {
      return (Action1)(PatchProxy.isSupport(new Object[]{presenter}, (Object)null, quickRedirect, true, "6869e7ebf2a76b792395a063bfc86e34", 4611686018427387904L, new Class[]{SharingFansMeetingFragment.class}, Action1.class)?(Action1)PatchProxy.accessDispatch(new Object[]{presenter}, (Object)null, quickRedirect, true, "6869e7ebf2a76b792395a063bfc86e34", new Class[]{SharingFansMeetingFragment.class}, Action1.class):new PresenterResultAction(presenter));
   }

   @Override
   public void call(Object value) {
      if(PatchProxy.isSupport(new Object[]{value}, this, quickRedirect, false, "c3b668ee40386a6ccd4de4cad68a5e16", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{value}, this, quickRedirect, false, "c3b668ee40386a6ccd4de4cad68a5e16", new Class[]{Object.class}, Void.TYPE);
      } else {
         // An item of any type other than FansMeetingData fails the cast with ClassCastException;
         // a null item reaches notifyListener as null.
         SharingFansMeetingFragment.notifyListener(this.presenter, (SharingFansMeetingFragment.FansMeetingData)value);
      }

   }
}
