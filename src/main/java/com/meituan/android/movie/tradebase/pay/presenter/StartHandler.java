/*
 * Adapts SeatOrderPayPresenter.emitCancelIntent to an RxJava Action1; both the factory and call
 * defer to PatchProxy.accessDispatch whenever PatchProxy.isSupport returns true.
 */
package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

/**
 * Passes each emitted PayInfo to SeatOrderPayPresenter.emitCancelIntent on the contract captured at
 * construction.
 */
public final class StartHandler implements Action1 {

  /**
   * Read by every PatchProxy check in this class; nothing shown assigns it, so it is null unless
   * set from outside.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private final SeatOrderPayPresenter presenter;

  public StartHandler(SeatOrderPayPresenter presenter) {
    this.presenter = presenter;
  }

  /** Lambda factory */
  public static Action1 create(SeatOrderPayPresenter presenter) {
    // When PatchProxy claims this factory, its Action1 is returned in place of a new StartHandler.
    return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true,
        "71852237aa8fb68e5b31706b9a55e299", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class},
        Action1.class) ? (Action1) PatchProxy
        .accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true,
            "71852237aa8fb68e5b31706b9a55e299", new Class[]{SeatOrderPayPresenter.class},
            Action1.class) : new StartHandler(presenter);
  }

  @Override
  public void call(Object states) {
    if (PatchProxy.isSupport(new Object[]{states}, this, changeQuickRedirect, false,
        "08ead20b5626bc2e85264135ad9fe127", 4611686018427387904L, new Class[]{Object.class},
        void.class)) {
      PatchProxy.accessDispatch(new Object[]{states}, this, changeQuickRedirect, false,
          "08ead20b5626bc2e85264135ad9fe127", new Class[]{Object.class}, void.class);
    } else {
      // The argument is cast to PayInfo, so any other type throws ClassCastException; null passes
      // the cast unchanged.
      SeatOrderPayPresenter.emitCancelIntent(presenter, (PayInfo) states);
    }
  }
}
