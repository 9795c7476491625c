/*
 * Wraps an AbstractPayStatusView in a no-argument RxJava Action0 that calls the view's
 * resetRefreshButton when invoked. The static create factory builds it, and either method can be
 * taken over by a PatchProxy patch.
 */
package com.meituan.android.movie.tradebase.payresult.seat.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Action to retry.
 */
public final class ResultRetryAction implements rx.functions.Action0 {
  /**
   * Hot fix flag.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The result view.
   */
  private final AbstractPayStatusView view;

  /**
   * The same view instance receives the reset on every invocation of the action.
   */
  public ResultRetryAction(AbstractPayStatusView view) {
    this.view = view;
  }

  public static rx.functions.Action0 create(AbstractPayStatusView view) {

    // Static lookup with a null target; when no patch exists, a new action bound to the given view
    // is returned.
    return PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true,
        "3c9bf3a92436e17851840ea7c72ef068", 4611686018427387904L,
        new Class[]{AbstractPayStatusView.class}
     , rx.functions.Action0.class)
        ? (rx.functions.Action0) PatchProxy
            .accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, "3c9bf3a92436e17851840ea7c72ef068", new Class[]{AbstractPayStatusView.class}, rx.functions.Action0.class) :
        new ResultRetryAction(view);
  }

  @Override public void call() {
    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false,
        "dbff799917c0f47703bceba6452eee48", 4611686018427387904L, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "dbff799917c0f47703bceba6452eee48", new Class[0], void.class);
      return;
    }
    // This is the only work done; no value is received or returned.
    view.resetRefreshButton();
  }
}
