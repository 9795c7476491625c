/*
 * Adapts SeatOrderPayPresenter.emitDealIntent to an RxJava Action1; both the factory and call
 * first offer themselves to PatchProxy and run their own body only when PatchProxy.isSupport
 * returns false.
 */
package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

/**
 * Passes each emitted PayInfo to SeatOrderPayPresenter.emitDealIntent on the contract captured at
 * construction.
 */
public final class UpdateHandler implements Action1 {

  /**
   * Passed to every PatchProxy check in this class; nothing shown assigns it, so it is null unless
   * set from outside.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private final SeatOrderPayPresenter presenter;

  public UpdateHandler(SeatOrderPayPresenter presenter) {
    this.presenter = presenter;
  }

  /** Lambda factory */
  public static Action1 create(SeatOrderPayPresenter presenter) {
    // A patched factory result replaces the new UpdateHandler, so callers should depend only on
    // the Action1 type.
    return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true,
        "1150933aa8e03641611fd9401f2ec691", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class},
        Action1.class) ? (Action1) PatchProxy
        .accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true,
            "1150933aa8e03641611fd9401f2ec691", new Class[]{SeatOrderPayPresenter.class},
            Action1.class) : new UpdateHandler(presenter);
  }

  @Override
  public void call(Object payInfo) {
    if (PatchProxy.isSupport(new Object[]{payInfo}, this, changeQuickRedirect, false,
        "8c912b7cd547173f5c13138eaa2b6c48", 4611686018427387904L, new Class[]{Object.class},
        void.class)) {
      PatchProxy.accessDispatch(new Object[]{payInfo}, this, changeQuickRedirect, false,
          "8c912b7cd547173f5c13138eaa2b6c48", new Class[]{Object.class}, void.class);
    } else {
      // The value is cast to PayInfo, so another type throws ClassCastException, while null passes
      // through unchanged.
      SeatOrderPayPresenter.emitDealIntent(presenter, (PayInfo) payInfo);
    }
  }
}
