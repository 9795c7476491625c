/*
 * Adapts MoviePaySeatDealsBlock.publishChosenParam into an Rx Action1 tied to one deals block,
 * consuming a stream of MovieChosenDealItemParam values. create returns a fresh action holding the
 * block. call hands each emitted parameter and that block to the static method. Either method is
 * replaced by a Robust patch on redirect when PatchProxy finds one.
 */
package com.meituan.android.movie.tradebase.pay.view;

import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatDealsParamAction implements rx.functions.Action1 {

  public static ChangeQuickRedirect redirect;
  /**
   * Block that receives every published parameter; assigned from the constructor argument and
   * never changed.
   */
  private final MoviePaySeatDealsBlock block;

  public SeatDealsParamAction(final MoviePaySeatDealsBlock pSeatDealsBlock) {
    this.block = pSeatDealsBlock;
  }

  public static rx.functions.Action1 create(final MoviePaySeatDealsBlock pSeatDealsBlock) {
    if (PatchProxy.isSupport(new Object[]{pSeatDealsBlock}, null, redirect, true, "52ef1d827b3fbc3c14b21ede61dad39e", 4611686018427387904L, new Class[]{MoviePaySeatDealsBlock.class}, rx.functions.Action1.class)) {
      return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{pSeatDealsBlock}, null, redirect, true, "52ef1d827b3fbc3c14b21ede61dad39e", new Class[]{MoviePaySeatDealsBlock.class}, rx.functions.Action1.class);
    } else {
      return new SeatDealsParamAction(pSeatDealsBlock);
    }
  }

  @Override
  public void call(final Object p1) {
    if (PatchProxy.isSupport(new Object[]{p1}, this, redirect, false, "18952384f7abce5779fd0f40b92659fc", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{p1}, this, redirect, false, "18952384f7abce5779fd0f40b92659fc", new Class[]{Object.class}, void.class);
    } else {
      // Each item is cast to MovieChosenDealItemParam, so the subscribed stream must carry that
      // type; any other object throws ClassCastException before publishChosenParam runs.
      MoviePaySeatDealsBlock.publishChosenParam(block, (MovieChosenDealItemParam) p1);
    }
  }

}
