/*
 * Adapts SeatOrderPayPresenter.emitIntent to an RxJava Action1; both the factory and call first
 * offer themselves to PatchProxy and run their own body only when PatchProxy.isSupport returns
 * false.
 */
package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

/**
 * Passes each emitted PayInfo to SeatOrderPayPresenter.emitIntent on the contract captured at construction.
 */
public final class ChangeHandler implements Action1 {

  /**
   * Passed to every PatchProxy check in this class; no shown code assigns it, so it stays null
   * unless set from outside.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private final SeatOrderPayPresenter presenter;

  public ChangeHandler(SeatOrderPayPresenter presenter) {
    this.presenter = presenter;
  }

  /** Lambda factory */
  public static Action1 create(SeatOrderPayPresenter presenter) {
    // When a patch claims this static call, its returned Action1 replaces a new ChangeHandler, so
    // callers should rely only on the Action1 type.
    return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true,
        "c30086e921380307d2a8618f7380b41a", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class},
        Action1.class) ? (Action1) PatchProxy
        .accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true,
            "c30086e921380307d2a8618f7380b41a", new Class[]{SeatOrderPayPresenter.class},
            Action1.class) : new ChangeHandler(presenter);
  }

  @Override
  public void call(Object throwable) {
    if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false,
        "1e1c1c9e5b12137a2a29714d8dce13c1", 4611686018427387904L, new Class[]{Object.class},
        void.class)) {
      PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false,
          "1e1c1c9e5b12137a2a29714d8dce13c1", new Class[]{Object.class}, void.class);
    } else {
      // The argument is cast to PayInfo, so any other type throws ClassCastException; null passes
      // the cast unchanged.
      SeatOrderPayPresenter.emitIntent(presenter, (PayInfo) throwable);
    }
  }
}
