/*
 * Binds PricePointCardView.getCardName to one view as an Rx Func1, turning each tap into the name
 * of that view's card. create returns a new mapper holding the view. In changeDeal this mapper
 * runs after the hasCard filter, which keeps card non-null here. Each method first lets a Robust
 * patch on redirect handle the call.
 */
package com.meituan.android.movie.tradebase.pay.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PricePointNameMapper implements rx.functions.Func1 {

  public static ChangeQuickRedirect redirect;
  /**
   * The view whose card name is produced for each tap; set once in the constructor.
   */
  private final PricePointCardView card;

  public PricePointNameMapper(final PricePointCardView card) {
    this.card = card;
  }

  public static rx.functions.Func1 create(final PricePointCardView card) {
    if (PatchProxy.isSupport(new Object[]{card}, null, redirect, true, "88c35e41247c41e3eedbf5cc3b3e3efe", 4611686018427387904L, new Class[]{PricePointCardView.class}, rx.functions.Func1.class)) {
      return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{card}, null, redirect, true, "88c35e41247c41e3eedbf5cc3b3e3efe", new Class[]{PricePointCardView.class}, rx.functions.Func1.class);
    } else {
      return new PricePointNameMapper(card);
    }
  }

  @Override
  public Object call(final Object p1) {
    // The item is cast to Void and otherwise ignored. The name is read when the tap arrives, so a
    // card replaced later yields its new name.
    return (PatchProxy.isSupport(new Object[]{p1}, this, redirect, false, "62111a10e6aa3c8d2ed6353a590a0887", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{p1}, this, redirect, false, "62111a10e6aa3c8d2ed6353a590a0887", new Class[]{Object.class}, Object.class) : PricePointCardView.getCardName(card, (Void) p1));
  }

}
