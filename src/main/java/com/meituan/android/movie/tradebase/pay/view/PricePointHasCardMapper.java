/*
 * Binds PricePointCardView.hasCard to one view as an Rx Func1 predicate, the first filter in that
 * view's changeDeal chain. create makes a new instance holding the view. call passes each click
 * item along with it, so a tap passes only while the view's card is non-null. A Robust patch on
 * redirect may take over either method.
 */
package com.meituan.android.movie.tradebase.pay.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PricePointHasCardMapper implements rx.functions.Func1 {

  public static ChangeQuickRedirect redirect;
  /**
   * The view whose card field is checked on every tap; fixed at construction.
   */
  private final PricePointCardView card;

  public PricePointHasCardMapper(final PricePointCardView card) {
    this.card = card;
  }

  public static rx.functions.Func1 create(final PricePointCardView card) {
    if (PatchProxy.isSupport(new Object[]{card}, null, redirect, true, "980c0f16bb472105561887505f91176a", 4611686018427387904L, new Class[]{PricePointCardView.class}, rx.functions.Func1.class)) {
      return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{card}, null, redirect, true, "980c0f16bb472105561887505f91176a", new Class[]{PricePointCardView.class}, rx.functions.Func1.class);
    } else {
      return new PricePointHasCardMapper(card);
    }
  }

  @Override
  public Object call(final Object p1) {
    // The item is cast to Void, so upstream must be a click stream. The view's card is read at
    // each tap, not when the filter is built.
    return (PatchProxy.isSupport(new Object[]{p1}, this, redirect, false, "e43843348187bb635de873c5ac4e9b04", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{p1}, this, redirect, false, "e43843348187bb635de873c5ac4e9b04", new Class[]{Object.class}, Object.class) : PricePointCardView.hasCard(card, (Void) p1));
  }

}
