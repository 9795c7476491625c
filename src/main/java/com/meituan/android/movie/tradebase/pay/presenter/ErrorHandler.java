/*
 * Reports a failed price confirmation by handing the Throwable to
 * PayPricePresenter.showConfirmError along with the presenter and PayInfo fixed at construction.
 */
package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

/**
 * Action1 holding two captured values, so each presenter and PayInfo pair needs its own instance.
 */
public final class ErrorHandler implements Action1 {

  /**
   * Passed to every PatchProxy check in this class; no shown code assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private final PayPricePresenter presenter;
  private final PayInfo intent;

  public ErrorHandler(PayPricePresenter presenter, PayInfo intent) {
    this.presenter = presenter;
    this.intent = intent;
  }

  /** Lambda factory */
  public static Action1 create(PayPricePresenter presenter, PayInfo intent) {
    // When PatchProxy claims this factory, its Action1 is returned instead of a new ErrorHandler.
    return PatchProxy.isSupport(new Object[]{presenter, intent}, null, changeQuickRedirect, true,
        "afee342a4dc8d519440fa5ba89d2e0be", 4611686018427387904L,
        new Class[]{PayPricePresenter.class, PayInfo.class},
        Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{presenter, intent}, null,
        changeQuickRedirect, true, "afee342a4dc8d519440fa5ba89d2e0be",
        new Class[]{PayPricePresenter.class, PayInfo.class}, Action1.class)
        : new ErrorHandler(presenter, intent);
  }

  @Override
  public void call(Object error) {
    if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false,
        "54d333b6cdd6feb79835ae18ecf91866", 4611686018427387904L, new Class[]{Object.class},
        void.class)) {
      PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false,
          "54d333b6cdd6feb79835ae18ecf91866", new Class[]{Object.class}, void.class);
    } else {
      // The value is cast to Throwable, so a non-Throwable throws ClassCastException; the captured
      // intent lets showConfirmError act on the PayInfo that produced the error.
      PayPricePresenter.showConfirmError(presenter, intent, (Throwable) error);
    }
  }
}
