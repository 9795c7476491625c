/*
 * Wraps MoviePayOrderSubmitBlock.closePriceSheet as an Android View.OnClickListener bound to one
 * block. create makes a new listener per call. onClick passes the clicked view, together with the
 * stored block, to that static method. Each method first checks PatchProxy, and a Robust patch on
 * redirect replaces its body when present.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayOrderSubmitClickListener implements View.OnClickListener {

  public static ChangeQuickRedirect redirect;
  /**
   * Block handed to closePriceSheet on each click; fixed when the listener is built.
   */
  private final MoviePayOrderSubmitBlock block;

  public PayOrderSubmitClickListener(final MoviePayOrderSubmitBlock block) {
    this.block = block;
  }

  public static View.OnClickListener create(final MoviePayOrderSubmitBlock block) {
    if (PatchProxy.isSupport(new Object[]{block}, null, redirect, true, "b8710ea2a3309c904a5dd8c616ffe94d", 4611686018427387904L, new Class[]{MoviePayOrderSubmitBlock.class}, View.OnClickListener.class)) {
      return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{block}, null, redirect, true, "b8710ea2a3309c904a5dd8c616ffe94d", new Class[]{MoviePayOrderSubmitBlock.class}, View.OnClickListener.class);
    } else {
      return new PayOrderSubmitClickListener(block);
    }
  }

  @Override
  public void onClick(final View v) {
    if (PatchProxy.isSupport(new Object[]{v}, this, redirect, false, "8f2c8480310558d4abcfb92793017e93", 4611686018427387904L, new Class[]{View.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{v}, this, redirect, false, "8f2c8480310558d4abcfb92793017e93", new Class[]{View.class}, void.class);
    } else {
      // Passes the clicked view unchanged, so the handler receives whichever view this listener
      // was set on.
      MoviePayOrderSubmitBlock.closePriceSheet(block, v);
    }
  }

}
