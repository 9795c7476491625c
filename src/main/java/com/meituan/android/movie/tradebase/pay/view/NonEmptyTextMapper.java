/*
 * Supplies one shared Rx predicate that passes a string only when it is neither null nor empty; it
 * is the last filter in PricePointCardView.changeDeal. The static initializer builds the single
 * instance, getInstance hands it out, and call delegates to PricePointCardView.isNotEmpty. Each of
 * these steps first asks PatchProxy whether a Robust patch registered on redirect should run
 * instead.
 */
package com.meituan.android.movie.tradebase.pay.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NonEmptyTextMapper implements rx.functions.Func1 {

  /**
   * Robust patch hook read by every method in this class; while it holds a matching patch,
   * PatchProxy.accessDispatch runs that patch and the normal body is skipped.
   */
  public static ChangeQuickRedirect redirect;
  /**
   * Assigned only in the unpatched branch of the static initializer, and shared by every caller of
   * getInstance.
   */
  private static NonEmptyTextMapper INSTANCE;

  static {
    if ((PatchProxy.isSupport(new Object[0], null, redirect, true, "65b1043fe203329010ef009cd6f09b98", 4611686018427387904L, new Class[0], void.class))) {
      PatchProxy.accessDispatch(new Object[0], null, redirect, true, "65b1043fe203329010ef009cd6f09b98", new Class[0], void.class);
    } else {
      INSTANCE = new NonEmptyTextMapper();
    }
  }

  public static rx.functions.Func1 getInstance() {
    if ((PatchProxy.isSupport(new Object[0], null, redirect, true, "d524585871a5e157323942dd7412cb81", 4611686018427387904L, new Class[0], rx.functions.Func1.class))) {
      return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "d524585871a5e157323942dd7412cb81", new Class[0], rx.functions.Func1.class);
    } else {
      return INSTANCE;
    }
  }

  @Override
  public Object call(final Object p1) {
    // The item is cast to String, so any other type throws ClassCastException; null and "" both
    // map to false, and the result is a boxed Boolean as Rx filter expects.
    return (PatchProxy.isSupport(new Object[]{p1}, this, redirect, false, "196b22bbcc288b12836739588b28594e", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{p1}, this, redirect, false, "196b22bbcc288b12836739588b28594e", new Class[]{Object.class}, Object.class) : PricePointCardView.isNotEmpty((String) p1));
  }

}
