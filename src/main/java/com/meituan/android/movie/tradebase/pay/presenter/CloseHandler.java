/*
 * Adapts SeatOrderPayPresenter.emitOrderIntent to an RxJava Action1; the factory and call each
 * defer to PatchProxy.accessDispatch whenever PatchProxy.isSupport returns true.
 */
package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

/**
 * Passes each emitted PayInfo to SeatOrderPayPresenter.emitOrderIntent on the contract captured at
 * construction.
 */
public final class CloseHandler implements Action1 {

  /**
   * Shared by every PatchProxy check here; no shown code assigns it, so it stays null unless set
   * from outside this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private final SeatOrderPayPresenter presenter;

  public CloseHandler(SeatOrderPayPresenter presenter) {
    this.presenter = presenter;
  }

  /** Lambda factory */
  public static Action1 create(SeatOrderPayPresenter presenter) {
    // A patched result replaces the new CloseHandler, so the returned Action1 may be another
    // class.
    return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true,
        "a062b1f55579714f304a5f63e6463cb5", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class},
        Action1.class) ? (Action1) PatchProxy
        .accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true,
            "a062b1f55579714f304a5f63e6463cb5", new Class[]{SeatOrderPayPresenter.class},
            Action1.class) : new CloseHandler(presenter);
  }

  @Override
  public void call(Object throwable) {
    if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false,
        "af83e3b8ae552e4a1c5808213d7555ef", 4611686018427387904L, new Class[]{Object.class},
        void.class)) {
      PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false,
          "af83e3b8ae552e4a1c5808213d7555ef", new Class[]{Object.class}, void.class);
    } else {
      // A non-PayInfo value throws ClassCastException here; null passes the cast unchanged.
      SeatOrderPayPresenter.emitOrderIntent(presenter, (PayInfo) throwable);
    }
  }
}
