/*
 * Adapts DerivativeAdapter.postClick into an RxJava Action1: create captures one
 * DerivativeAdapter, and each call passes that adapter together with the emitted value, cast to
 * OrderDetailPresenter.CartoonListHolder, on to postClick.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.android.movie.tradebase.orderdetail.intent.OrderDetailPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderIntentAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DerivativeAdapter action;

    public OrderIntentAction(DerivativeAdapter action2) {
        this.action = action2;
    }

    public static rx.functions.Action1 create(DerivativeAdapter action2) {
        // If PatchProxy.isSupport reports a redirect, the Action1 produced by accessDispatch is
        // returned and no OrderIntentAction is built here.
        if (PatchProxy.isSupport(new Object[]{action2}, null, changeQuickRedirect, true, "16d2ec5c513d6851566c8da30c5b912c", 4611686018427387904L, new Class[]{DerivativeAdapter.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{action2}, null, changeQuickRedirect, true, "16d2ec5c513d6851566c8da30c5b912c", new Class[]{DerivativeAdapter.class}, rx.functions.Action1.class);
        }
        return new OrderIntentAction(action2);
    }

    @Override // rx.functions.Action1
    public void call(Object cartoon) {
        if (PatchProxy.isSupport(new Object[]{cartoon}, this, changeQuickRedirect, false, "2f088378d840956ea3ea186485233874", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cartoon}, this, changeQuickRedirect, false, "2f088378d840956ea3ea186485233874", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Despite the parameter name, the emitted value is treated as a CartoonListHolder; a
            // value of another type throws ClassCastException before postClick runs.
            DerivativeAdapter.postClick(this.action, (OrderDetailPresenter.CartoonListHolder) cartoon);
        }
    }
}
