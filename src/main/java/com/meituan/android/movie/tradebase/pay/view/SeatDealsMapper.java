/*
 * Maps deal-picker events to the value built by MoviePaySeatDealsBlock.buildChosenDealParam for
 * one fixed MovieDeal, as an Rx Func1. create makes a new mapper per deal. call pairs that stored
 * deal with each incoming DealPurchaseView.DealPickerEvent, so every event from the stream is
 * interpreted against the same deal. A Robust patch on redirect may replace either method.
 */
package com.meituan.android.movie.tradebase.pay.view;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.deal.view.DealPurchaseView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatDealsMapper implements rx.functions.Func1 {

  public static ChangeQuickRedirect redirect;
  /**
   * The deal every event is combined with; it is a deal, not a block, and is set once in the
   * constructor.
   */
  private final MovieDeal deal;

  public SeatDealsMapper(final MovieDeal deal) {
    this.deal = deal;
  }

  public static rx.functions.Func1 create(final MovieDeal deal) {
    if (PatchProxy.isSupport(new Object[]{deal}, null, redirect, true, "b623820a09c714fedfe0cb015bfff264", 4611686018427387904L, new Class[]{MovieDeal.class}, rx.functions.Func1.class)) {
      return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{deal}, null, redirect, true, "b623820a09c714fedfe0cb015bfff264", new Class[]{MovieDeal.class}, rx.functions.Func1.class);
    } else {
      return new SeatDealsMapper(deal);
    }
  }

  @Override
  public Object call(final Object p1) {
    // The item is cast to DealPurchaseView.DealPickerEvent, so the upstream must emit picker
    // events. The returned object is whatever buildChosenDealParam produces.
    return (PatchProxy.isSupport(new Object[]{p1}, this, redirect, false, "31c500f7dea676e6350adfaca21f7702", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{p1}, this, redirect, false, "31c500f7dea676e6350adfaca21f7702", new Class[]{Object.class}, Object.class) : MoviePaySeatDealsBlock.buildChosenDealParam(deal, (DealPurchaseView.DealPickerEvent) p1));
  }

}
