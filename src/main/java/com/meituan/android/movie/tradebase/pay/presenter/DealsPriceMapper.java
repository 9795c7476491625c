/*
 * Turns a MoviePayOrderDealsPrice into the holder built by PayPricePresenter.newPriceHolder,
 * pairing it with the PayInfo captured when the mapper was created.
 */
package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPrice;
import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

/**
 * Func1 that carries one PayInfo, so a separate instance is needed for each PayInfo.
 */
public final class DealsPriceMapper implements Func1 {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Passed unchanged as the first argument of newPriceHolder on every call.
   */
  private final PayInfo intent;

  public DealsPriceMapper(PayInfo intent) {
    this.intent = intent;
  }

  /** Lambda factory */
  public static Func1 create(PayInfo intent) {
    // When PatchProxy claims this factory, its Func1 is returned instead of a new
    // DealsPriceMapper.
    return PatchProxy.isSupport(new Object[]{intent}, null, changeQuickRedirect, true,
        "d02804e42bf3fa2b106902eb0dd298ef", 4611686018427387904L, new Class[]{PayInfo.class},
        Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{intent}, null, changeQuickRedirect,
        true, "d02804e42bf3fa2b106902eb0dd298ef", new Class[]{PayInfo.class},
        Func1.class) : new DealsPriceMapper(intent);
  }

  @Override
  public Object call(Object price) {
    // On the unpatched path the value is cast to MoviePayOrderDealsPrice, so any other type throws
    // ClassCastException.
    return PatchProxy.isSupport(new Object[]{price}, this, changeQuickRedirect, false,
        "43fa950ae1b05c4668a11dd9ee55431c", 4611686018427387904L, new Class[]{Object.class},
        Object.class) ? (Object) PatchProxy
        .accessDispatch(new Object[]{price}, this, changeQuickRedirect, false,
            "43fa950ae1b05c4668a11dd9ee55431c", new Class[]{Object.class},
            Object.class)
        : PayPricePresenter.newPriceHolder(intent, (MoviePayOrderDealsPrice) price);
  }
}
