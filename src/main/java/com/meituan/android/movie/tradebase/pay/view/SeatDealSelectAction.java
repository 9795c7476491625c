/*
 * Adapts MoviePaySeatDealsBlock.showDealImage into an Rx Action1 bound to one deals block, so a
 * stream of MovieDeal items can be subscribed with it. create makes a new action per call. call
 * forwards each emitted deal and the stored block to the static method. Both methods defer to a
 * Robust patch on redirect when PatchProxy reports one.
 */
package com.meituan.android.movie.tradebase.pay.view;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatDealSelectAction implements rx.functions.Action1 {

  public static ChangeQuickRedirect redirect;
  /**
   * Block passed to showDealImage with every deal; fixed at construction.
   */
  private final MoviePaySeatDealsBlock block;

  public SeatDealSelectAction(final MoviePaySeatDealsBlock block) {
    this.block = block;
  }

  public static rx.functions.Action1 create(final MoviePaySeatDealsBlock block) {
    if (PatchProxy.isSupport(new Object[]{block}, null, redirect, true, "8b770d7a1b17a0df207fe2233178dd43", 4611686018427387904L, new Class[]{MoviePaySeatDealsBlock.class}, rx.functions.Action1.class)) {
      return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{block}, null, redirect, true, "8b770d7a1b17a0df207fe2233178dd43", new Class[]{MoviePaySeatDealsBlock.class}, rx.functions.Action1.class);
    } else {
      return new SeatDealSelectAction(block);
    }
  }

  @Override
  public void call(final Object p1) {
    if (PatchProxy.isSupport(new Object[]{p1}, this, redirect, false, "b0583f96cf495ccedc37417108a45008", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{p1}, this, redirect, false, "b0583f96cf495ccedc37417108a45008", new Class[]{Object.class}, void.class);
    } else {
      // The item is cast to MovieDeal, so the stream must carry deals, or null, which the cast
      // lets through; any other type throws ClassCastException.
      MoviePaySeatDealsBlock.showDealImage(block, (MovieDeal) p1);
    }
  }

}
