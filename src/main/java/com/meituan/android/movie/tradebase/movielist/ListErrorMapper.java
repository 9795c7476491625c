/*
 * Singleton rx Func1 that maps a Throwable to whatever MovieHotsSource.recoverHotMovie returns, so
 * an Rx chain can swap an error for a fallback value.
 */
package com.meituan.android.movie.tradebase.movielist;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class ListErrorMapper implements Func1 {

  public static ChangeQuickRedirect quickRedirect;
  /**
   * Set in the static block only when the PatchProxy branch is not taken. Otherwise it stays null.
   */
  private static ListErrorMapper INSTANCE;

  static {
    if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "a22fac936d93181fcbca406eb1683c6a", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "a22fac936d93181fcbca406eb1683c6a", new Class[0], Void.TYPE);
    } else {
      INSTANCE = new ListErrorMapper();
    }
  }

  public static Func1 getInstance() {
    return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "e000c0ed722b126f50cbceec55f9f871", 4611686018427387904L, new Class[0], Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "e000c0ed722b126f50cbceec55f9f871", new Class[0], Func1.class) : INSTANCE;
  }

  @Override
  public Object call(Object obj) {
    // The input is cast to Throwable, so any other argument throws ClassCastException.
    return PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "e3bdb22cbdec39a69fff4b1ba36768eb", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "e3bdb22cbdec39a69fff4b1ba36768eb", new Class[]{Object.class}, Object.class) : MovieHotsSource.recoverHotMovie((Throwable) obj);
  }
}
