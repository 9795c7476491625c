/*
 * Supplies one shared Rx Func1 that maps a pay-status view to its result stream, by treating the
 * view as a ResultIntent and calling observeResult. Each method first asks PatchProxy whether a
 * replacement is registered under its string key, and returns the dispatched result instead of its
 * own body when one is.
 */
package com.meituan.android.movie.tradebase.payresult.seat;

import com.meituan.android.movie.tradebase.payresult.seat.intent.ResultIntent;
import com.meituan.android.movie.tradebase.payresult.seat.view.AbstractPayStatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class SeatCloseIntentMapper implements Func1 {
  public static ChangeQuickRedirect redirect;
  /**
   * Created once in the static block and returned by getInstance; the mapper keeps no per-call
   * state, so one object serves every use.
   */
  private static SeatCloseIntentMapper INSTANCE;
  static {
    if (PatchProxy.isSupport(new Object[0], null, redirect, true, "9dd8ce33023f23f6bef79c279a640c4f", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], null, redirect, true, "9dd8ce33023f23f6bef79c279a640c4f", new Class[0], Void.TYPE);
    } else {
      INSTANCE = new SeatCloseIntentMapper();
    }
  }

  public static Func1 getInstance() {
    return PatchProxy.isSupport(new Object[0], null, redirect, true, "ea4023f7cb3ff97380126b6ac15588d9", 4611686018427387904L, new Class[0], Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "ea4023f7cb3ff97380126b6ac15588d9", new Class[0], Func1.class) : INSTANCE;
  }

  @Override
  public Object call(final Object res) {
    // The argument must be an AbstractPayStatusView that also implements ResultIntent, otherwise a
    // cast throws ClassCastException; observeResult's stream is returned typed as Object because
    // Func1 is raw.
    return PatchProxy.isSupport(new Object[]{res}, this, redirect, false, "aef894b9c8f33f5fbc2d4c818077b255", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{res}, this, redirect, false, "aef894b9c8f33f5fbc2d4c818077b255", new Class[]{Object.class}, Object.class) : ((ResultIntent) (AbstractPayStatusView) res).observeResult();
  }
}
