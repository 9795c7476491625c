/*
 * Adapts SeatOrderPayPresenter.emitRefundIntent to an RxJava Action1; both the factory and call
 * try PatchProxy first and run their own body only when PatchProxy.isSupport returns false.
 */
package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

/**
 * Passes each emitted PayInfo to SeatOrderPayPresenter.emitRefundIntent on the contract captured at
 * construction.
 */
public final class DismissHandler implements Action1 {

  /**
   * Read by every PatchProxy check in this class; nothing shown assigns it, so it is null unless
   * set from outside.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private final SeatOrderPayPresenter presenter;

  public DismissHandler(SeatOrderPayPresenter presenter) {
    this.presenter = presenter;
  }

  /** Lambda factory */
  public static Action1 create(SeatOrderPayPresenter presenter) {
    // A patched factory result replaces the new DismissHandler, so callers get only an Action1.
    return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true,
        "b1cf95a6041554fc985c5d9c9f10de54", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class},
        Action1.class) ? (Action1) PatchProxy
        .accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true,
            "b1cf95a6041554fc985c5d9c9f10de54", new Class[]{SeatOrderPayPresenter.class},
            Action1.class) : new DismissHandler(presenter);
  }

  @Override
  public void call(Object callback) {
    if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false,
        "4b33895d17a0f15e96bb4d849cda6960", 4611686018427387904L, new Class[]{Object.class},
        void.class)) {
      PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false,
          "4b33895d17a0f15e96bb4d849cda6960", new Class[]{Object.class}, void.class);
    } else {
      // The value is cast to PayInfo, so another type throws ClassCastException, while null passes
      // through unchanged.
      SeatOrderPayPresenter.emitRefundIntent(presenter, (PayInfo) callback);
    }
  }
}
