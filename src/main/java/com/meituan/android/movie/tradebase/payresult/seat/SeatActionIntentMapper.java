/*
 * Supplies one shared Rx Func1 that maps a pay-status view to the order stream it exposes, by
 * treating the view as an OrderIntent and calling observeOrder. Each method first asks PatchProxy
 * whether a replacement is registered under its string key, and returns the dispatched result
 * instead of running its own body when one is.
 */
package com.meituan.android.movie.tradebase.payresult.seat;

import com.meituan.android.movie.tradebase.payresult.seat.intent.OrderIntent;
import com.meituan.android.movie.tradebase.payresult.seat.view.AbstractPayStatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class SeatActionIntentMapper implements Func1 {
  public static ChangeQuickRedirect redirect;
  /**
   * Created once in the static block and returned by getInstance; the mapper holds no per-call
   * state, so one object can be shared.
   */
  private static SeatActionIntentMapper INSTANCE;
  static {
    if (PatchProxy.isSupport(new Object[0], null, redirect, true, "81ac427eeefbea1da6f32caf733fa41f", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], null, redirect, true, "81ac427eeefbea1da6f32caf733fa41f", new Class[0], Void.TYPE);
    } else {
      INSTANCE = new SeatActionIntentMapper();
    }
  }

  public static Func1 getInstance() {
    return PatchProxy.isSupport(new Object[0], null, redirect, true, "e12a264fe9c9037d7e7bff3f82f5ed8e", 4611686018427387904L, new Class[0], Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "e12a264fe9c9037d7e7bff3f82f5ed8e", new Class[0], Func1.class) : INSTANCE;
  }

  @Override
  public Object call(final Object res) {
    // The argument must be an AbstractPayStatusView that also implements OrderIntent, otherwise
    // one of the two casts throws ClassCastException; the result is whatever stream observeOrder
    // returns, typed as Object because Func1 is raw here.
    return PatchProxy.isSupport(new Object[]{res}, this, redirect, false, "a32978a2ac1c3cff27add9a047290fd0", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{res}, this, redirect, false, "a32978a2ac1c3cff27add9a047290fd0", new Class[]{Object.class}, Object.class) : ((OrderIntent) (AbstractPayStatusView) res).observeOrder();
  }
}
