/*
 * Supplies one shared Rx Func1 that maps a failed-payment view to its deals stream, by treating
 * the view as a DealsIntent and calling observeDeals. Each method first asks PatchProxy whether a
 * replacement is registered under its string key, and returns the dispatched result instead of its
 * own body when one is.
 */
package com.meituan.android.movie.tradebase.payresult.seat;

import com.meituan.android.movie.tradebase.payresult.seat.intent.DealsIntent;
import com.meituan.android.movie.tradebase.payresult.seat.view.PayFailedStatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class SeatCancelIntentMapper implements Func1 {
  public static ChangeQuickRedirect redirect;
  /**
   * Created once in the static block and returned by getInstance; the mapper keeps no per-call
   * state, so sharing one object is enough.
   */
  private static SeatCancelIntentMapper INSTANCE;
  static {
    if (PatchProxy.isSupport(new Object[0], null, redirect, true, "e043cfbd31302d7696e187fc3b050675", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], null, redirect, true, "e043cfbd31302d7696e187fc3b050675", new Class[0], Void.TYPE);
    } else {
      INSTANCE = new SeatCancelIntentMapper();
    }
  }

  public static Func1 getInstance() {
    return PatchProxy.isSupport(new Object[0], null, redirect, true, "3cbfaef024eb2b763635f3862ea4cc89", 4611686018427387904L, new Class[0], Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "3cbfaef024eb2b763635f3862ea4cc89", new Class[0], Func1.class) : INSTANCE;
  }

  @Override
  public Object call(final Object res) {
    // Accepts only a PayFailedStatusView that also implements DealsIntent; any other object makes
    // one of the casts throw ClassCastException, and the returned stream is typed as Object
    // because Func1 is raw.
    return PatchProxy.isSupport(new Object[]{res}, this, redirect, false, "695ada644b9f44e97abd3fea5b06c9a3", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{res}, this, redirect, false, "695ada644b9f44e97abd3fea5b06c9a3", new Class[]{Object.class}, Object.class) : ((DealsIntent) (PayFailedStatusView) res).observeDeals();
  }
}
