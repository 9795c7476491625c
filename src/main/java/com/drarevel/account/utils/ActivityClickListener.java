/*
 * Turns a view click into a call to AccountDialogs.exitLogin, passing the Activity captured at
 * construction together with the clicked view. The static create factory and onClick first ask the
 * Robust PatchProxy whether an installed patch claims the call. They run their local body only
 * when no patch does.
 */
package com.drarevel.account.utils;

import android.app.Activity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActivityClickListener implements View.OnClickListener {
  /**
   * Robust patch hook shared by every instance and by the static factory; while it is null, each
   * method runs its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Fixed at construction and handed unchanged to exitLogin on every click, so one listener always
   * targets the same activity.
   */
  private final Activity activity;

  public ActivityClickListener(Activity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(Activity activity) {
    if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "e7c96f1accc829344c457dd79aef86de", 4611686018427387904L, new Class[]{Activity.class}, View.OnClickListener.class)) {
      return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "e7c96f1accc829344c457dd79aef86de", new Class[]{Activity.class}, View.OnClickListener.class);
    } else {
      // Each call builds a new listener; instances are not cached or shared.
      return new ActivityClickListener(activity);
    }
  }

  @Override
  public void onClick(View v) {
    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "a2d44239238b3a14bb0e9825dc4ecfc1", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "a2d44239238b3a14bb0e9825dc4ecfc1", new Class[]{View.class}, Void.TYPE);
    } else {
      // The clicked view goes along with the stored activity, so the handler can tell which view
      // fired.
      AccountDialogs.exitLogin(this.activity, v);
    }
  }
}
