/*
 * Wraps SeatOrderPayPresenter.startDealOrder as an RxJava Action1; both the factory and call pass
 * control to PatchProxy.accessDispatch when PatchProxy.isSupport returns true and run their own
 * body otherwise.
 */
package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

/**
 * Starts a deal order through SeatOrderPayPresenter.startDealOrder each time a callback is emitted, using
 * the contract captured at construction.
 */
public final class StateHandler implements Action1 {

  /**
   * Passed to each PatchProxy check in this class; no shown code assigns it, so it stays null
   * unless set from outside.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private final SeatOrderPayPresenter presenter;

  /**
   * The stored presenter is passed as the first argument of the static startDealOrder on every
   * emission.
   */
  public StateHandler(SeatOrderPayPresenter presenter) {
    this.presenter = presenter;
  }

  /** Lambda factory */
  public static Action1 create(SeatOrderPayPresenter presenter) {
    // A patched factory result replaces the new StateHandler, so callers should rely only on
    // Action1.
    return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true,
        "567d566bc86847e2762d528ccafa8646", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class},
        Action1.class) ? (Action1) PatchProxy
        .accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true,
            "567d566bc86847e2762d528ccafa8646", new Class[]{SeatOrderPayPresenter.class},
            Action1.class) : new StateHandler(presenter);
  }

  @Override
  public void call(Object callback) {
    // When this returns true, the patch takes the value and startDealOrder is skipped for it.
    if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false,
        "e2ea1c9df2f19b29c897f5052d7cddee", 4611686018427387904L, new Class[]{Object.class},
        void.class)) {
      PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false,
          "e2ea1c9df2f19b29c897f5052d7cddee", new Class[]{Object.class}, void.class);
    } else {
      // The value must be a SeatOrderPayPresenter.OrderRequest; any other type throws ClassCastException
      // here.
      SeatOrderPayPresenter.startDealOrder(presenter, (SeatOrderPayPresenter.OrderRequest) callback);
    }
  }
}
