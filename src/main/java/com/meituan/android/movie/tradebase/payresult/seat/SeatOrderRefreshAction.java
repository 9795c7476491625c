/*
 * Rx Action1 that, for each seat order it receives, asks the pay-result fragment to open that
 * order's detail. create binds a fragment into a new action, and call forwards the order to the
 * static SeatPayResultFragment.openOrderDetail. Both methods check PatchProxy first and use the
 * dispatched version when it reports a replacement.
 */
package com.meituan.android.movie.tradebase.payresult.seat;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class SeatOrderRefreshAction implements Action1 {
  public static ChangeQuickRedirect redirect;
  /**
   * Fragment that handles the order; fixed at construction.
   */
  private final SeatPayResultFragment presenter;

  public SeatOrderRefreshAction(final SeatPayResultFragment presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(final SeatPayResultFragment res) {
    if (PatchProxy.isSupport(new Object[]{res}, null, redirect, true, "64da0cbab4e9a1ee35a7638e1f422478", 4611686018427387904L, new Class[]{SeatPayResultFragment.class}, Action1.class)) {
      return (Action1) PatchProxy.accessDispatch(new Object[]{res}, null, redirect, true, "64da0cbab4e9a1ee35a7638e1f422478", new Class[]{SeatPayResultFragment.class}, Action1.class);
    }
    return new SeatOrderRefreshAction(res);
  }

  @Override
  public void call(final Object ml) {
    if (PatchProxy.isSupport(new Object[]{ml}, this, redirect, false, "fae6956b05f2e7eac7c35a8acd38647d", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{ml}, this, redirect, false, "fae6956b05f2e7eac7c35a8acd38647d", new Class[]{Object.class}, Void.TYPE);
    } else {
      // The emitted item must be a MovieSeatOrder, otherwise the cast throws ClassCastException;
      // null passes the cast and reaches openOrderDetail as null.
      SeatPayResultFragment.openOrderDetail(presenter, (MovieSeatOrder) ml);
    }
  }
}
