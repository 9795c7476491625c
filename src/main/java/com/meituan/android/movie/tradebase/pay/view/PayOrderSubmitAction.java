/*
 * Adapts MoviePayOrderSubmitBlock.onPriceLayoutClick into an Rx Action1 tied to one block, for
 * subscribing to a click stream. create returns a fresh instance holding the block. call passes
 * each emitted item and that block on to the static handler. Either method gives way to a Robust
 * patch on redirect when PatchProxy finds one.
 */
package com.meituan.android.movie.tradebase.pay.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayOrderSubmitAction implements rx.functions.Action1 {

  public static ChangeQuickRedirect redirect;
  /**
   * The block every call forwards to; set once in the constructor.
   */
  private final MoviePayOrderSubmitBlock block;

  public PayOrderSubmitAction(final MoviePayOrderSubmitBlock block) {
    this.block = block;
  }

  public static rx.functions.Action1 create(final MoviePayOrderSubmitBlock block) {
    if (PatchProxy.isSupport(new Object[]{block}, null, redirect, true, "fa787d78a46bfc7479f80c9f1925ccb4", 4611686018427387904L, new Class[]{MoviePayOrderSubmitBlock.class}, rx.functions.Action1.class)) {
      return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{block}, null, redirect, true, "fa787d78a46bfc7479f80c9f1925ccb4", new Class[]{MoviePayOrderSubmitBlock.class}, rx.functions.Action1.class);
    } else {
      return new PayOrderSubmitAction(block);
    }
  }

  @Override
  public void call(final Object p1) {
    if (PatchProxy.isSupport(new Object[]{p1}, this, redirect, false, "a031b7ae305509699d320fefac9ab296", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{p1}, this, redirect, false, "a031b7ae305509699d320fefac9ab296", new Class[]{Object.class}, void.class);
    } else {
      // The cast to Void means only null click signals may arrive; any other item type fails with
      // ClassCastException before the handler runs.
      MoviePayOrderSubmitBlock.onPriceLayoutClick(block, (Void) p1);
    }
  }

}
