/*
 * Stateless click listener shared through one instance. Every click forwards only the clicked view
 * to the static MoviePayOrderSubmitBlock.onMaskClick.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ConfirmClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Created when the class loads. It holds no per-view state, so one instance can be set on any
   * number of views.
   */
  private static final ConfirmClickListener instance = new ConfirmClickListener();

  public static View.OnClickListener getInstance() {
    if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "5859ea293e3f808de14681d100bcd4e6", 4611686018427387904L, new Class[0], View.OnClickListener.class)) {
      return (View.OnClickListener) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "5859ea293e3f808de14681d100bcd4e6", new Class[0], View.OnClickListener.class);
    } else {
      return instance;
    }
  }

  public ConfirmClickListener() {
  }

  @Override
  public void onClick(View v) {
    if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "7193b489a93b85495a9373616271b9e2", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "7193b489a93b85495a9373616271b9e2", new Class[]{View.class}, Void.TYPE);
    } else {
      // No block reference is kept, so onMaskClick receives only the view.
      MoviePayOrderSubmitBlock.onMaskClick(v);
    }
  }
}
