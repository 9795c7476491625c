/*
 * Adapts an order-list click on AbstractPayStatusView into that view's current order, serving as
 * the map step of observeOrder. The view is fixed per instance. call casts the click to Void and
 * forwards it to AbstractPayStatusView.orderOfClick, which returns the stored order or null.
 */
package com.meituan.android.movie.tradebase.payresult.seat.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class PayWithTicketOrderListFunc implements Func1 {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Bound at construction and never reassigned, so every call reads the same view's order field.
   */
  private final AbstractPayStatusView view;

  public PayWithTicketOrderListFunc(AbstractPayStatusView view) {
    this.view = view;
  }

  public static Func1 create(AbstractPayStatusView view) {
    if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true,
        "1ab3f62d3a31a7d1a51ae3253839e3f5", 4611686018427387904L,
        new Class[]{AbstractPayStatusView.class}, Func1.class)) {
      return (Func1) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true,
          "1ab3f62d3a31a7d1a51ae3253839e3f5", new Class[]{AbstractPayStatusView.class},
          Func1.class);
    }
    // Each create call returns a new adapter; no instance is shared.
    return new PayWithTicketOrderListFunc(view);
  }

  @Override
  public Object call(Object obj) {
    if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false,
        "9546ea1f71bf97bb8c6dbf36f584d0bc", 4611686018427387904L,
        new Class[]{Object.class}, Object.class)) {
      return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false,
          "9546ea1f71bf97bb8c6dbf36f584d0bc", new Class[]{Object.class}, Object.class);
    }
    // The cast means a non-Void, non-null input fails with a ClassCastException before the view is
    // read.
    return AbstractPayStatusView.orderOfClick(this.view, (Void) obj);
  }
}
