/*
 * Rx Action1 that, for each seat order it receives, asks the pay-result fragment to open the order
 * list. create binds a fragment into a new action, and call forwards the order to the static
 * SeatPayResultFragment.openOrderList. Both methods check PatchProxy first and use the dispatched
 * version when it reports a replacement.
 */
package com.meituan.android.movie.tradebase.payresult.seat;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class SeatPayOrderAction implements Action1 {
  public static ChangeQuickRedirect redirect;
  /**
   * Fragment the order is forwarded to; fixed at construction.
   */
  private final SeatPayResultFragment presenter;

  public SeatPayOrderAction(final SeatPayResultFragment presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(final SeatPayResultFragment res) {
    if (PatchProxy.isSupport(new Object[]{res}, null, redirect, true, "4a22f45a509b1f360aa5c9c49ab776ab", 4611686018427387904L, new Class[]{SeatPayResultFragment.class}, Action1.class)) {
      return (Action1) PatchProxy.accessDispatch(new Object[]{res}, null, redirect, true, "4a22f45a509b1f360aa5c9c49ab776ab", new Class[]{SeatPayResultFragment.class}, Action1.class);
    }
    return new SeatPayOrderAction(res);
  }

  @Override
  public void call(final Object ml) {
    if (PatchProxy.isSupport(new Object[]{ml}, this, redirect, false, "c69dcb75774ba2b05c99d00b94f1848a", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{ml}, this, redirect, false, "c69dcb75774ba2b05c99d00b94f1848a", new Class[]{Object.class}, Void.TYPE);
    } else {
      // The emitted item must be a MovieSeatOrder or the cast throws ClassCastException; a null
      // item is forwarded to openOrderList as null.
      SeatPayResultFragment.openOrderList(presenter, (MovieSeatOrder) ml);
    }
  }
}
