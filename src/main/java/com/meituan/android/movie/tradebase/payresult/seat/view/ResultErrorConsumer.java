/*
 * Wraps an AbstractPayStatusView in an RxJava Action1 that passes each received error to the
 * static AbstractPayStatusView.onCountdownError together with that view. The static create factory
 * is the patchable entry point, and call does the forwarding.
 */
package com.meituan.android.movie.tradebase.payresult.seat.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResultErrorConsumer implements rx.functions.Action1 {
  /**
   * Hot fix flag.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The result view.
   */
  private final AbstractPayStatusView view;

  /**
   * The view is held for the action's lifetime, so every error delivered reaches the same view.
   */
  public ResultErrorConsumer(AbstractPayStatusView view) {
    this.view = view;
  }

  public static rx.functions.Action1 create(AbstractPayStatusView view) {

    // Static method, so the patch check passes a null target and true for the static flag; without
    // a patch, a new consumer wrapping the view is returned.
    return PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true,
        "8423174ebb209613e9415af440690059", 4611686018427387904L,
        new Class[]{AbstractPayStatusView.class}
     , rx.functions.Action1.class)
        ? (rx.functions.Action1) PatchProxy
            .accessDispatch(new Object[]{view}, null, changeQuickRedirect, true,
                "8423174ebb209613e9415af440690059", new Class[]{AbstractPayStatusView.class}, rx.functions.Action1.class) :
        new ResultErrorConsumer(view);
  }

  @Override public void call(Object error) {
    if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false,
        "7e02d93e57325c7b2c8e265795ddf2da", 4611686018427387904L,
        new Class[]{Object.class}
     , void.class)) {
      PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false,
          "7e02d93e57325c7b2c8e265795ddf2da", new Class[]{Object.class}, void.class);
      return;
    }
    // The cast fails with ClassCastException if the emitted object is not a Throwable.
    AbstractPayStatusView.onCountdownError(view, (Throwable) error);
  }
}
