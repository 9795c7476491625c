/*
 * Supplies one shared Rx Func1 that maps a failed-payment view to its error stream, by treating
 * the view as an ErrorIntent and calling observeError. Each method first asks PatchProxy whether a
 * replacement is registered under its string key, and returns the dispatched result instead of its
 * own body when one is.
 */
package com.meituan.android.movie.tradebase.payresult.seat;

import com.meituan.android.movie.tradebase.payresult.seat.intent.ErrorIntent;
import com.meituan.android.movie.tradebase.payresult.seat.view.PayFailedStatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class SeatRefreshIntentMapper implements Func1 {
  public static ChangeQuickRedirect redirect;
  /**
   * Created once in the static block and returned by getInstance; the mapper keeps no per-call
   * state, so one object is shared.
   */
  private static SeatRefreshIntentMapper INSTANCE;
  static {
    if (PatchProxy.isSupport(new Object[0], null, redirect, true, "fe0173c3db64ee644abd225890945866", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], null, redirect, true, "fe0173c3db64ee644abd225890945866", new Class[0], Void.TYPE);
    } else {
      INSTANCE = new SeatRefreshIntentMapper();
    }
  }

  public static Func1 getInstance() {
    return PatchProxy.isSupport(new Object[0], null, redirect, true, "12440d93c405f4883a164ddc51598948", 4611686018427387904L, new Class[0], Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "12440d93c405f4883a164ddc51598948", new Class[0], Func1.class) : INSTANCE;
  }

  @Override
  public Object call(final Object res) {
    // Accepts only a PayFailedStatusView that also implements ErrorIntent; any other object makes
    // a cast throw ClassCastException, and observeError's stream is returned typed as Object
    // because Func1 is raw.
    return PatchProxy.isSupport(new Object[]{res}, this, redirect, false, "30df1d313f0f558996837dc9b9d623a2", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{res}, this, redirect, false, "30df1d313f0f558996837dc9b9d623a2", new Class[]{Object.class}, Object.class) : ((ErrorIntent) (PayFailedStatusView) res).observeError();
  }
}
