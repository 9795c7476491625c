/*
 * Adapts an AbstractPayStatusView into an RxJava Action1 that hands each emitted value, as a Long,
 * to the static AbstractPayStatusView.showCountdownTick. create builds the action and can be
 * replaced by a patch; call forwards each value.
 */
package com.meituan.android.movie.tradebase.payresult.seat.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResultLongConsumer implements rx.functions.Action1 {
  /**
   * Hot fix flag.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The result view.
   */
  private final AbstractPayStatusView view;

  /**
   * The wrapped view is fixed at construction and shared by every tick.
   */
  public ResultLongConsumer(AbstractPayStatusView view) {
    this.view = view;
  }

  public static rx.functions.Action1 create(AbstractPayStatusView view) {

    // A null target and true mark this as a static patch lookup; the fallback constructs a fresh
    // consumer.
    return PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true,
        "e3f4c15c059a94a071b79676323091e5", 4611686018427387904L,
        new Class[]{AbstractPayStatusView.class}
     , rx.functions.Action1.class)
        ? (rx.functions.Action1) PatchProxy
            .accessDispatch(new Object[]{view}, null, changeQuickRedirect, true,
                "e3f4c15c059a94a071b79676323091e5", new Class[]{AbstractPayStatusView.class}, rx.functions.Action1.class) :
        new ResultLongConsumer(view);
  }

  @Override public void call(Object aLong) {
    if (PatchProxy.isSupport(new Object[]{aLong}, this, changeQuickRedirect, false,
        "9deacec48fdb92ed2c3b1b95ca3b12be", 4611686018427387904L, new Class[]{Object.class}
     , void.class)) {
      PatchProxy.accessDispatch(new Object[]{aLong}, this, changeQuickRedirect, false,
          "9deacec48fdb92ed2c3b1b95ca3b12be", new Class[]{Object.class}, void.class);
      return;
    }
    // A non-Long value throws ClassCastException here, while null passes the cast and reaches
    // showCountdownTick as null.
    AbstractPayStatusView.showCountdownTick(view, (Long) aLong);
  }
}
