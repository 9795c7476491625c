package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.android.movie.tradebase.service.MoviePayOrderService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

/**
 * Builds the deal order observable through SeatOrderPayPresenter.subscribeOrderRequest from the pay
 * parameters of each emission.
 */
public final class ServiceResultHandler implements Action1 {

  public static ChangeQuickRedirect changeQuickRedirect;
  private final SeatOrderPayPresenter presenter;

  public ServiceResultHandler(SeatOrderPayPresenter presenter) {
    this.presenter = presenter;
  }

  /** Lambda factory */
  public static Action1 create(SeatOrderPayPresenter presenter) {
    // An installed patch may return a replacement handler; without one, each call creates a new
    // instance.
    return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true,
        "03e33a48828c005deba9af7af23cb43e", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class},
        Action1.class) ? (Action1) PatchProxy
        .accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true,
            "03e33a48828c005deba9af7af23cb43e", new Class[]{SeatOrderPayPresenter.class},
            Action1.class) : new ServiceResultHandler(presenter);
  }

  @Override
  public void call(Object param) {
    if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, false,
        "7bb0efe04adaef9f46da74b2d29dd2b6", 4611686018427387904L, new Class[]{Object.class},
        void.class)) {
      PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, false,
          "7bb0efe04adaef9f46da74b2d29dd2b6", new Class[]{Object.class}, void.class);
    } else {
      // The value must be a MoviePayOrderService.MoviePayParams or the cast throws. The result of
      // subscribeOrderRequest is dropped, so any effect must come from inside that call.
      SeatOrderPayPresenter.subscribeOrderRequest(presenter, (MoviePayOrderService.MoviePayParams) param);
    }
  }
}
