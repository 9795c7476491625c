/*
 * Rx Action1 that passes each Long value it receives to the pay-result fragment's
 * resetLoadingState. create binds a fragment into a new action, and call forwards the value to
 * that static method. Both methods check PatchProxy first and use the dispatched version when it
 * reports a replacement.
 */
package com.meituan.android.movie.tradebase.payresult.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class SeatPayIdAction implements Action1 {
  public static ChangeQuickRedirect redirect;
  /**
   * Fragment whose loading state is reset; fixed at construction.
   */
  private final SeatPayResultFragment presenter;

  public SeatPayIdAction(final SeatPayResultFragment presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(final SeatPayResultFragment res) {
    if (PatchProxy.isSupport(new Object[]{res}, null, redirect, true, "16e653aab5957c03b1d362839894fcf4", 4611686018427387904L, new Class[]{SeatPayResultFragment.class}, Action1.class)) {
      return (Action1) PatchProxy.accessDispatch(new Object[]{res}, null, redirect, true, "16e653aab5957c03b1d362839894fcf4", new Class[]{SeatPayResultFragment.class}, Action1.class);
    }
    return new SeatPayIdAction(res);
  }

  @Override
  public void call(final Object ml) {
    if (PatchProxy.isSupport(new Object[]{ml}, this, redirect, false, "d73f3d9c9a1128af734bb67406f49eff", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{ml}, this, redirect, false, "d73f3d9c9a1128af734bb67406f49eff", new Class[]{Object.class}, Void.TYPE);
    } else {
      // The emitted item must be a Long, for example a boxed 42L, or the cast throws
      // ClassCastException; null passes the cast unchanged.
      SeatPayResultFragment.resetLoadingState(presenter, (Long) ml);
    }
  }
}
