/*
 * Adapts SeatOrderPayPresenter.emitCouponIntent to an RxJava Action1; the factory and call each
 * try PatchProxy first and run their own body only when PatchProxy.isSupport returns false.
 */
package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

/**
 * Passes each emitted PayInfo to SeatOrderPayPresenter.emitCouponIntent on the contract captured at
 * construction.
 */
public final class ShowHandler implements Action1 {

  /**
   * Shared by all PatchProxy checks here; no shown code assigns it, so it stays null unless set
   * from outside.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private final SeatOrderPayPresenter presenter;

  public ShowHandler(SeatOrderPayPresenter presenter) {
    this.presenter = presenter;
  }

  /** Lambda factory */
  public static Action1 create(SeatOrderPayPresenter presenter) {
    // A patched factory result replaces the new ShowHandler, so the returned Action1 may be
    // another class.
    return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true,
        "183e18778a0abb3cff9165cab6550e7b", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class},
        Action1.class) ? (Action1) PatchProxy
        .accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true,
            "183e18778a0abb3cff9165cab6550e7b", new Class[]{SeatOrderPayPresenter.class},
            Action1.class) : new ShowHandler(presenter);
  }

  @Override
  public void call(Object payInfo) {
    if (PatchProxy.isSupport(new Object[]{payInfo}, this, changeQuickRedirect, false,
        "ddf52ccaf437e85392f8318dedf9c8ec", 4611686018427387904L, new Class[]{Object.class},
        void.class)) {
      PatchProxy.accessDispatch(new Object[]{payInfo}, this, changeQuickRedirect, false,
          "ddf52ccaf437e85392f8318dedf9c8ec", new Class[]{Object.class}, void.class);
    } else {
      // The value is cast to PayInfo, so another type throws ClassCastException; null passes the
      // cast unchanged.
      SeatOrderPayPresenter.emitCouponIntent(presenter, (PayInfo) payInfo);
    }
  }
}
