/*
 * Supplies one shared Func1 that turns a Throwable into the value from
 * SeatOrderPayPresenter.errorIntent; the static initializer, getInstance and call each defer to
 * PatchProxy when it claims them.
 */
package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

/**
 * Stateless mapper from a Throwable to the value built by SeatOrderPayPresenter.errorIntent, shared through
 * a single instance.
 */
public final class ErrorMapper implements Func1 {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Assigned only on the unpatched branch of the static initializer below; getInstance returns it
   * directly on its own unpatched path.
   */
  private static ErrorMapper INSTANCE;

  static {
    // Runs once during class initialization, before outside code can assign changeQuickRedirect,
    // since assigning that static field itself triggers initialization first.
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true,
        "7fd6a88fccc604da1d0cb3a2f5521934", 4611686018427387904L, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
          "7fd6a88fccc604da1d0cb3a2f5521934", new Class[0], void.class);
    } else {
      INSTANCE = new ErrorMapper();
    }
  }

  /** Lambda factory */
  public static Func1 getInstance() {
    // The same instance is returned on every unpatched call, which works because the mapper holds
    // no per-call state.
    return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true,
        "a431b2d836b97ea987e9e53b3c460a10", 4611686018427387904L, new Class[0],
        Func1.class) ? (Func1) PatchProxy
        .accessDispatch(new Object[0], null, changeQuickRedirect, true,
            "a431b2d836b97ea987e9e53b3c460a10", new Class[0], Func1.class) : INSTANCE;
  }

  @Override
  public Object call(Object throwable) {
    // The argument is cast to Throwable, so any other type throws ClassCastException; the
    // errorIntent result becomes the mapped value.
    return PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false,
        "ff178f4d017cb440841c0b5445f28e6f", 4611686018427387904L, new Class[]{Object.class},
        Object.class) ? (Object) PatchProxy
        .accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false,
            "ff178f4d017cb440841c0b5445f28e6f", new Class[]{Object.class},
            Object.class) : SeatOrderPayPresenter.errorIntent((Throwable) throwable);
  }
}
