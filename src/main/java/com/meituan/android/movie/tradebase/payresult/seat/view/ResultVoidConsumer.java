/*
 * Turns an AbstractPayStatusView into an RxJava Action1 whose call passes the received value, as a
 * Void, to the static AbstractPayStatusView.startCountdown with that view. create is the patchable
 * factory; call performs the forwarding.
 */
package com.meituan.android.movie.tradebase.payresult.seat.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Consumer of Void.
 */
public final class ResultVoidConsumer implements rx.functions.Action1 {
  /**
   * Hot fix flag.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The result view.
   */
  private final AbstractPayStatusView view;

  /**
   * The view given here is the one every startCountdown call receives.
   */
  public ResultVoidConsumer(AbstractPayStatusView view) {
    this.view = view;
  }

  public static rx.functions.Action1 create(AbstractPayStatusView view) {

    // As a static method, it uses a null target and true in the patch check; otherwise it returns
    // a new consumer.
    return PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true,
        "9514d2e1fe04bf9fee815559b46c1c6b", 4611686018427387904L,
        new Class[]{AbstractPayStatusView.class}
     , rx.functions.Action1.class)
        ? (rx.functions.Action1) PatchProxy
            .accessDispatch(new Object[]{view}, null, changeQuickRedirect, true,
                "9514d2e1fe04bf9fee815559b46c1c6b", new Class[]{AbstractPayStatusView.class}, rx.functions.Action1.class) :
        new ResultVoidConsumer(view);
  }

  @Override public void call(Object aVoid) {
    if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, false,
        "8f4de82559d7563931b85af13fc7f58a", 4611686018427387904L, new Class[]{Object.class}
     , void.class)) {
      PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, false,
          "8f4de82559d7563931b85af13fc7f58a", new Class[]{Object.class}, void.class);
      return;
    }
    // A Void reference can only be null, so the cast succeeds for null and throws
    // ClassCastException for any other object; startCountdown therefore always receives null as
    // its second argument.
    AbstractPayStatusView.startCountdown(view, (Void) aVoid);
  }
}
