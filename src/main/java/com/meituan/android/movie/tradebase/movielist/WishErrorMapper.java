/*
 * Singleton rx Func1 that maps a Throwable to the result of MovieHotsSource.recoverPlayingMovie,
 * giving a stream a fallback value instead of an error.
 */
package com.meituan.android.movie.tradebase.movielist;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class WishErrorMapper implements Func1 {

  public static ChangeQuickRedirect quickRedirect;
  /**
   * Created in the static block only on the non-patched branch. If PatchProxy handles that block,
   * it stays null.
   */
  private static WishErrorMapper INSTANCE;

  static {
    if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "a017bce523589e06ab6b4f7586cd35f1", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "a017bce523589e06ab6b4f7586cd35f1", new Class[0], Void.TYPE);
    } else {
      INSTANCE = new WishErrorMapper();
    }
  }

  public static Func1 getInstance() {
    return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "86092ccd6ce02ae896ac12575d758fdd", 4611686018427387904L, new Class[0], Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "86092ccd6ce02ae896ac12575d758fdd", new Class[0], Func1.class) :
        INSTANCE;
  }

  @Override
  public Object call(Object obj) {
    // The argument must be a Throwable, or the cast throws ClassCastException.
    return PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "9758f583987c5938e0fa17c67bd1d4d8", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "9758f583987c5938e0fa17c67bd1d4d8", new Class[]{Object.class}, Object.class) : MovieHotsSource.recoverPlayingMovie((Throwable) obj);
  }
}
