/*
 * Adapts SeatOrderPayPresenter.emitPayIntent to an RxJava Action1; both the factory and call defer
 * to PatchProxy.accessDispatch whenever PatchProxy.isSupport returns true.
 */
package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

/**
 * Passes each emitted PayInfo to SeatOrderPayPresenter.emitPayIntent on the contract captured at
 * construction.
 */
public final class RefreshHandler implements Action1 {

  /**
   * Read by every PatchProxy check in this class; nothing shown assigns it, so it is null unless
   * set from outside.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private final SeatOrderPayPresenter presenter;

  public RefreshHandler(SeatOrderPayPresenter presenter) {
    this.presenter = presenter;
  }

  /** Lambda factory */
  public static Action1 create(SeatOrderPayPresenter presenter) {
    // A patched result replaces the new RefreshHandler, so callers should depend only on Action1.
    return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true,
        "0dd2ae4053cbc29b7d479bd25ca4a526", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class},
        Action1.class) ? (Action1) PatchProxy
        .accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true,
            "0dd2ae4053cbc29b7d479bd25ca4a526", new Class[]{SeatOrderPayPresenter.class},
            Action1.class) : new RefreshHandler(presenter);
  }

  @Override
  public void call(Object payInfo) {
    if (PatchProxy.isSupport(new Object[]{payInfo}, this, changeQuickRedirect, false,
        "3a289021132bbfa7600f3a240a7ab931", 4611686018427387904L, new Class[]{Object.class},
        void.class)) {
      PatchProxy.accessDispatch(new Object[]{payInfo}, this, changeQuickRedirect, false,
          "3a289021132bbfa7600f3a240a7ab931", new Class[]{Object.class}, void.class);
    } else {
      // A non-PayInfo value throws ClassCastException here; null passes the cast unchanged.
      SeatOrderPayPresenter.emitPayIntent(presenter, (PayInfo) payInfo);
    }
  }
}
