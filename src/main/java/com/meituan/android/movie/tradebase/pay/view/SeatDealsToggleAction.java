/*
 * Adapts MoviePaySeatDealsBlock.refreshDealDesc into an Rx Action1 that reacts to a stream of
 * Boolean toggle values. Each instance binds one deals block and one UnionPromotionTipView, and
 * create builds a new pair for each call. call forwards the block, the view and each emitted flag
 * to the static method, so the same view is refreshed on every toggle. A Robust patch on redirect
 * may take over either method.
 */
package com.meituan.android.movie.tradebase.pay.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatDealsToggleAction implements rx.functions.Action1 {

  public static ChangeQuickRedirect redirect;
  /**
   * Block passed to refreshDealDesc on each toggle; set once.
   */
  private final MoviePaySeatDealsBlock block;
  /**
   * Tip view that refreshDealDesc receives alongside the block; it is the same view for every
   * emitted flag.
   */
  private final UnionPromotionTipView selector;

  public SeatDealsToggleAction(final MoviePaySeatDealsBlock block, final UnionPromotionTipView selector) {
    this.block = block;
    this.selector = selector;
  }

  public static rx.functions.Action1 create(final MoviePaySeatDealsBlock block, final UnionPromotionTipView selector) {
    if (PatchProxy.isSupport(new Object[]{block, selector}, null, redirect, true, "82f90cdeef1ca7b5db2cba79f0f289f1", 4611686018427387904L, new Class[]{MoviePaySeatDealsBlock.class, UnionPromotionTipView.class}, rx.functions.Action1.class)) {
      return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{block, selector}, null, redirect, true, "82f90cdeef1ca7b5db2cba79f0f289f1", new Class[]{MoviePaySeatDealsBlock.class, UnionPromotionTipView.class}, rx.functions.Action1.class);
    } else {
      return new SeatDealsToggleAction(block, selector);
    }
  }

  @Override
  public void call(final Object p1) {
    if (PatchProxy.isSupport(new Object[]{p1}, this, redirect, false, "a3c0b7ecfe7de90f88bd01a8b10cdabc", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{p1}, this, redirect, false, "a3c0b7ecfe7de90f88bd01a8b10cdabc", new Class[]{Object.class}, void.class);
    } else {
      // The item is cast to Boolean, so the stream must emit Boolean values; the flag is passed on
      // as a Boolean object, so a null item reaches refreshDealDesc unchanged.
      MoviePaySeatDealsBlock.refreshDealDesc(block, selector, (Boolean) p1);
    }
  }

}
