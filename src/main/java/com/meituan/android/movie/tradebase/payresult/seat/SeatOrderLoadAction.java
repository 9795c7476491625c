/*
 * Rx Action1 that, for each seat order it receives, asks the pay-result fragment to open the
 * cinema list. create binds a fragment into a new action, and call forwards the order to the
 * static SeatPayResultFragment.openCinemaList. Both methods check PatchProxy first and use the
 * dispatched version when it reports a replacement.
 */
package com.meituan.android.movie.tradebase.payresult.seat;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class SeatOrderLoadAction implements Action1 {
  public static ChangeQuickRedirect redirect;
  /**
   * Fragment the order is forwarded to; fixed at construction.
   */
  private final SeatPayResultFragment presenter;

  public SeatOrderLoadAction(final SeatPayResultFragment presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(final SeatPayResultFragment res) {
    if (PatchProxy.isSupport(new Object[]{res}, null, redirect, true, "1f1cf460f267c5a495afa0b14a7aa2d4", 4611686018427387904L, new Class[]{SeatPayResultFragment.class}, Action1.class)) {
      return (Action1) PatchProxy.accessDispatch(new Object[]{res}, null, redirect, true, "1f1cf460f267c5a495afa0b14a7aa2d4", new Class[]{SeatPayResultFragment.class}, Action1.class);
    }
    return new SeatOrderLoadAction(res);
  }

  @Override
  public void call(final Object ml) {
    if (PatchProxy.isSupport(new Object[]{ml}, this, redirect, false, "6659a34629c7e7caadf544bd42efc93a", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{ml}, this, redirect, false, "6659a34629c7e7caadf544bd42efc93a", new Class[]{Object.class}, Void.TYPE);
    } else {
      // The emitted item must be a MovieSeatOrder or the cast throws ClassCastException; a null
      // item passes the cast and is forwarded as null.
      SeatPayResultFragment.openCinemaList(presenter, (MovieSeatOrder) ml);
    }
  }
}
