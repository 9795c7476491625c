/*
 * Singleton rx Func1 that maps a Throwable to the result of MovieHotsSource.recoverComingMovie,
 * letting a stream replace an error with a fallback value.
 */
package com.meituan.android.movie.tradebase.movielist;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class LoadErrorMapper implements Func1 {

  public static ChangeQuickRedirect quickRedirect;
  /**
   * Assigned in the static block unless PatchProxy takes over there, in which case it remains null
   * and getInstance returns null unless that call is also dispatched.
   */
  private static LoadErrorMapper INSTANCE;

  static {
    if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "180e939d0c0bb2a9560061661992c34c", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "180e939d0c0bb2a9560061661992c34c", new Class[0], Void.TYPE);
    } else {
      INSTANCE = new LoadErrorMapper();
    }
  }

  public static Func1 getInstance() {
    return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "7d43fbe95dcec22ba45b5fc142125c8a", 4611686018427387904L, new Class[0], Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "7d43fbe95dcec22ba45b5fc142125c8a", new Class[0], Func1.class) :
        INSTANCE;
  }

  @Override
  public Object call(Object obj) {
    // A non-Throwable argument fails the cast with ClassCastException.
    return PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "a5ddfecd207a34caf65030ed36cbc847", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "a5ddfecd207a34caf65030ed36cbc847", new Class[]{Object.class}, Object.class) : MovieHotsSource.recoverComingMovie((Throwable) obj);
  }
}
