/*
 * Adapts MovieFansMeetingShareActivity.closeActivity to RxJava's Action1, so each Void event from
 * a stream closes the activity captured at creation. create is the factory for these adapters.
 * Both create and call defer to a PatchProxy patch when quickRedirect supports them.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class FansMeetingShareAction implements Action1 {
   public static ChangeQuickRedirect quickRedirect;
   /**
    * Set once in the constructor; every event is applied to this same activity instance.
    */
   private final MovieFansMeetingShareActivity activity;

   public FansMeetingShareAction(MovieFansMeetingShareActivity activity) {
      this.activity = activity;
   }

   /**
    * Builds a new adapter on each call unless a patch returns its own Action1.
    */
   public static Action1 create(MovieFansMeetingShareActivity activity) {
      return (Action1)(PatchProxy.isSupport(new Object[]{activity}, (Object)null, quickRedirect, true, "0fdc95a57dedfad5610fdae2acdc2636", 4611686018427387904L, new Class[]{MovieFansMeetingShareActivity.class}, Action1.class)?(Action1)PatchProxy.accessDispatch(new Object[]{activity}, (Object)null, quickRedirect, true, "0fdc95a57dedfad5610fdae2acdc2636", new Class[]{MovieFansMeetingShareActivity.class}, Action1.class):new FansMeetingShareAction(activity));
   }

   @Override
   public void call(Object value) {
      if(PatchProxy.isSupport(new Object[]{value}, this, quickRedirect, false, "39da75dace0b0abbe7c22fa352ecd3b6", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{value}, this, quickRedirect, false, "39da75dace0b0abbe7c22fa352ecd3b6", new Class[]{Object.class}, Void.TYPE);
      } else {
         // The item is cast to Void, so only null items pass; any other object fails with
         // ClassCastException before closeActivity runs.
         MovieFansMeetingShareActivity.closeActivity(this.activity, (Void)value);
      }

   }
}
