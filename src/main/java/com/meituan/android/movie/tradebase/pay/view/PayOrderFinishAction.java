/*
 * Adapts MoviePayOrderSubmitBlock.onRefundMigrateLayoutClick into an Rx Action1 bound to one
 * block, so a click stream can be subscribed with it. create builds a new instance for each call.
 * call hands each emitted item, together with the stored block, to the static handler. Both
 * methods defer to a Robust patch on redirect when PatchProxy reports one.
 */
package com.meituan.android.movie.tradebase.pay.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayOrderFinishAction implements rx.functions.Action1 {

  public static ChangeQuickRedirect redirect;
  /**
   * Block passed back to the static handler on every call; it is fixed at construction and never
   * reassigned.
   */
  private final MoviePayOrderSubmitBlock block;

  public PayOrderFinishAction(final MoviePayOrderSubmitBlock block) {
    this.block = block;
  }

  public static rx.functions.Action1 create(final MoviePayOrderSubmitBlock block) {
    if (PatchProxy.isSupport(new Object[]{block}, null, redirect, true, "f8f5cdcf440de8b35e679127781f2a5c", 4611686018427387904L, new Class[]{MoviePayOrderSubmitBlock.class}, rx.functions.Action1.class)) {
      return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{block}, null, redirect, true, "f8f5cdcf440de8b35e679127781f2a5c", new Class[]{MoviePayOrderSubmitBlock.class}, rx.functions.Action1.class);
    } else {
      return new PayOrderFinishAction(block);
    }
  }

  @Override
  public void call(final Object p1) {
    if (PatchProxy.isSupport(new Object[]{p1}, this, redirect, false, "245e8c3bf0c9618f39114f57596f47a4", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{p1}, this, redirect, false, "245e8c3bf0c9618f39114f57596f47a4", new Class[]{Object.class}, void.class);
    } else {
      // Each item is cast to Void, so the subscribed stream must emit only null click signals; any
      // other object throws ClassCastException here.
      MoviePayOrderSubmitBlock.onRefundMigrateLayoutClick(block, (Void) p1);
    }
  }

}
