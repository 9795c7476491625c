/*
 * Shows a computed price by passing each emitted PayPricePresenter.PriceHolder to
 * PayPricePresenter.showPriceResult on the presenter fixed at construction.
 */
package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

/**
 * Action1 that holds only a presenter, so one instance can take any number of holders.
 */
public final class SuccessHandler implements Action1 {

  /**
   * Read by every PatchProxy check in this class; no shown code assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private final PayPricePresenter presenter;

  public SuccessHandler(PayPricePresenter presenter) {
    this.presenter = presenter;
  }

  /** Lambda factory */
  public static Action1 create(PayPricePresenter presenter) {
    // When PatchProxy claims this factory, its Action1 is returned instead of a new
    // SuccessHandler.
    return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true,
        "b7b086683479f494dd99a983795ec0b2", 4611686018427387904L,
        new Class[]{PayPricePresenter.class}, Action1.class) ? (Action1) PatchProxy
        .accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true,
            "b7b086683479f494dd99a983795ec0b2", new Class[]{PayPricePresenter.class},
            Action1.class) : new SuccessHandler(presenter);
  }

  @Override
  public void call(Object holder) {
    if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, false,
        "3a046e079904d7223de9c98812976915", 4611686018427387904L, new Class[]{Object.class},
        void.class)) {
      PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, false,
          "3a046e079904d7223de9c98812976915", new Class[]{Object.class}, void.class);
    } else {
      // The value is cast to PriceHolder, so any other type throws ClassCastException; null passes
      // the cast unchanged.
      PayPricePresenter.showPriceResult(presenter, (PayPricePresenter.PriceHolder) holder);
    }
  }
}
