/*
 * Turns each MovieChosenDealItemParam into the result of
 * MoviePaySeatDealsBlock.buildChosenDealsParams for one deals block, as an Rx Func1. create makes
 * a new mapper holding the block. call passes the block and the incoming parameter to that static
 * method, so the block can combine the single item with its own data. Each method first lets a
 * Robust patch on redirect take over.
 */
package com.meituan.android.movie.tradebase.pay.view;

import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatDealsParamMapper implements rx.functions.Func1 {

  public static ChangeQuickRedirect redirect;
  /**
   * Block whose data buildChosenDealsParams uses for every item; fixed at construction.
   */
  private final MoviePaySeatDealsBlock block;

  public SeatDealsParamMapper(final MoviePaySeatDealsBlock pBlock) {
    this.block = pBlock;
  }

  public static rx.functions.Func1 create(final MoviePaySeatDealsBlock pBlock) {
    if (PatchProxy.isSupport(new Object[]{pBlock}, null, redirect, true, "b24b9199e528a6bde0919991f330da00", 4611686018427387904L, new Class[]{MoviePaySeatDealsBlock.class}, rx.functions.Func1.class)) {
      return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{pBlock}, null, redirect, true, "b24b9199e528a6bde0919991f330da00", new Class[]{MoviePaySeatDealsBlock.class}, rx.functions.Func1.class);
    } else {
      return new SeatDealsParamMapper(pBlock);
    }
  }

  @Override
  public Object call(final Object param) {
    // The input is cast to MovieChosenDealItemParam, and the output type is whatever
    // buildChosenDealsParams returns.
    return (PatchProxy.isSupport(new Object[]{param}, this, redirect, false, "759f4ef615f103b539dea20546e2a5f1", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{param}, this, redirect, false, "759f4ef615f103b539dea20546e2a5f1", new Class[]{Object.class}, Object.class) : MoviePaySeatDealsBlock.buildChosenDealsParams(block, (MovieChosenDealItemParam) param));
  }

}
