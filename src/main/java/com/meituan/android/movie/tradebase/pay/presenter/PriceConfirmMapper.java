/*
 * Maps a confirmed MoviePayOrderDealsPrice to the holder built by
 * PayPricePresenter.buildPriceHolder, pairing it with the PayInfo captured when the mapper was
 * made.
 */
package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPrice;
import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

/**
 * Func1 bound to one PayInfo, so a new instance is needed for each PayInfo.
 */
public final class PriceConfirmMapper implements Func1 {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Passed unchanged as the first argument of buildPriceHolder for every emission.
   */
  private final PayInfo intent;

  public PriceConfirmMapper(PayInfo intent) {
    this.intent = intent;
  }

  /** Lambda factory */
  public static Func1 create(PayInfo intent) {
    // When PatchProxy claims this factory, its Func1 is used in place of a new PriceConfirmMapper.
    return PatchProxy.isSupport(new Object[]{intent}, null, changeQuickRedirect, true,
        "07ed8e2fdbd1e86bf853eb24486a9cbf", 4611686018427387904L, new Class[]{PayInfo.class},
        Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{intent}, null, changeQuickRedirect,
        true, "07ed8e2fdbd1e86bf853eb24486a9cbf", new Class[]{PayInfo.class},
        Func1.class) : new PriceConfirmMapper(intent);
  }

  @Override
  public Object call(Object confirmResult) {
    // On the unpatched path the value is cast to MoviePayOrderDealsPrice, so another type throws
    // ClassCastException.
    return PatchProxy.isSupport(new Object[]{confirmResult}, this, changeQuickRedirect, false,
        "4422c64be0410e05f070cac61b73a7f9", 4611686018427387904L, new Class[]{Object.class},
        Object.class) ? (Object) PatchProxy
        .accessDispatch(new Object[]{confirmResult}, this, changeQuickRedirect, false,
            "4422c64be0410e05f070cac61b73a7f9", new Class[]{Object.class},
            Object.class) : PayPricePresenter
        .buildPriceHolder(intent, (MoviePayOrderDealsPrice) confirmResult);
  }
}
