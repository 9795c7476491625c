/*
 * Provides one shared Rx Action1 that forwards a Throwable to MoviePaySeatDealsBlock.handleError,
 * for use as an error callback. Unlike the other seat-deal actions, it holds no block, so a single
 * instance built in the static initializer serves every caller through getInstance. Each method
 * gives way to a Robust patch on redirect when one is present.
 */
package com.meituan.android.movie.tradebase.pay.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatDealsErrorAction implements rx.functions.Action1 {

  public static ChangeQuickRedirect redirect;
  /**
   * Assigned only in the unpatched branch of the static initializer; getInstance returns this same
   * object to every caller.
   */
  private static SeatDealsErrorAction INSTANCE;

  static {
    if ((PatchProxy.isSupport(new Object[0], null, redirect, true, "4d76a28f63ba11c082736405c2288582", 4611686018427387904L, new Class[0], void.class))) {
      PatchProxy.accessDispatch(new Object[0], null, redirect, true, "4d76a28f63ba11c082736405c2288582", new Class[0], void.class);
    } else {
      INSTANCE = new SeatDealsErrorAction();
    }
  }

  public static rx.functions.Action1 getInstance() {
    if ((PatchProxy.isSupport(new Object[0], null, redirect, true, "a9df4aecab8777154a2bdfdb1224c230", 4611686018427387904L, new Class[0], rx.functions.Action1.class))) {
      return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "a9df4aecab8777154a2bdfdb1224c230", new Class[0], rx.functions.Action1.class);
    } else {
      return INSTANCE;
    }
  }

  @Override
  public void call(final Object p1) {
    if (PatchProxy.isSupport(new Object[]{p1}, this, redirect, false, "11ad75003a410de7618fbd640ede1dd4", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{p1}, this, redirect, false, "11ad75003a410de7618fbd640ede1dd4", new Class[]{Object.class}, void.class);
    } else {
      // Casts to Throwable, which matches the error type an Rx onError callback receives; no block
      // is passed because handleError is called with the error alone.
      MoviePaySeatDealsBlock.handleError((Throwable) p1);
    }
  }

}
