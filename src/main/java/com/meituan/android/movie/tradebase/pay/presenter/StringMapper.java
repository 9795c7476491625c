/*
 * Turns each emitted deal id into whatever SeatOrderPayPresenter.queryDeal returns; both the
 * factory and call yield to PatchProxy.accessDispatch whenever PatchProxy.isSupport returns true.
 */
package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

/**
 * Maps a deal id string to the result of SeatOrderPayPresenter.queryDeal on the contract captured at
 * construction.
 */
public final class StringMapper implements Func1 {

  /**
   * Shared by every PatchProxy check here; nothing shown assigns it, so it is null unless set from
   * outside.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private final SeatOrderPayPresenter presenter;

  /**
   * The stored presenter is the first argument of queryDeal for every mapped value.
   */
  public StringMapper(SeatOrderPayPresenter presenter) {
    this.presenter = presenter;
  }

  /** Lambda factory */
  public static Func1 create(SeatOrderPayPresenter presenter) {
    // When PatchProxy claims the factory, its Func1 replaces a new StringMapper.
    return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true,
        "c13d3f62ff69322a3a34e3d34a18cfa4", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class},
        Func1.class) ? (Func1) PatchProxy
        .accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true,
            "c13d3f62ff69322a3a34e3d34a18cfa4", new Class[]{SeatOrderPayPresenter.class},
            Func1.class) : new StringMapper(presenter);
  }

  @Override
  public Object call(Object dealId) {
    // The value is cast to String, so another type throws ClassCastException, and queryDeal's
    // result becomes the mapped value.
    return PatchProxy.isSupport(new Object[]{dealId}, this, changeQuickRedirect, false,
        "32c15ef4ac35b4347c84d1eb35827798", 4611686018427387904L, new Class[]{Object.class},
        Object.class) ? (Object) PatchProxy
        .accessDispatch(new Object[]{dealId}, this, changeQuickRedirect, false,
            "32c15ef4ac35b4347c84d1eb35827798", new Class[]{Object.class}, Object.class)
        : SeatOrderPayPresenter.queryDeal(presenter, (String) dealId);
  }
}
