/*
 * Wraps SeatOrderPayPresenter.releaseDealOrder as an RxJava Action1; both the factory and call
 * hand control to PatchProxy.accessDispatch whenever PatchProxy.isSupport reports a patch.
 */
package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

/**
 * Releases a deal order through SeatOrderPayPresenter.releaseDealOrder using the contract captured at
 * construction.
 */
public final class ResultHandler implements Action1 {

  /**
   * Passed to each PatchProxy check in this class; nothing shown assigns it, so it stays null
   * unless set from outside.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private final SeatOrderPayPresenter presenter;

  /**
   * Keeps the presenter for every later emission, where it becomes the first argument of the
   * static releaseDealOrder.
   */
  public ResultHandler(SeatOrderPayPresenter presenter) {
    this.presenter = presenter;
  }

  /** Lambda factory */
  public static Action1 create(SeatOrderPayPresenter presenter) {
    // When PatchProxy claims the factory, its Action1 replaces a new ResultHandler.
    return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true,
        "72bedd0c46c61fb525c9e9c7b5c3d8c0", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class},
        Action1.class) ? (Action1) PatchProxy
        .accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true,
            "72bedd0c46c61fb525c9e9c7b5c3d8c0", new Class[]{SeatOrderPayPresenter.class},
            Action1.class) : new ResultHandler(presenter);
  }

  @Override
  public void call(Object releaseParams) {
    // When this returns true, the patch receives the value and releaseDealOrder is not called for
    // it.
    if (PatchProxy.isSupport(new Object[]{releaseParams}, this, changeQuickRedirect, false,
        "9dbb5672f75d76d483951faab08527a9", 4611686018427387904L, new Class[]{Object.class},
        void.class)) {
      PatchProxy.accessDispatch(new Object[]{releaseParams}, this, changeQuickRedirect, false,
          "9dbb5672f75d76d483951faab08527a9", new Class[]{Object.class}, void.class);
    } else {
      // The value must be a SeatOrderPayPresenter.ReleaseParams; any other type throws ClassCastException.
      SeatOrderPayPresenter.releaseDealOrder(presenter, (SeatOrderPayPresenter.ReleaseParams) releaseParams);
    }
  }
}
