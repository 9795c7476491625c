/*
 * Adapts an order-list click on PayFailedStatusView into that view's current order, serving as the
 * map step of its observeError stream. Each instance keeps a fixed view. call casts the click to
 * Void and returns whatever order the view last received, which is null after setData(null).
 */
package com.meituan.android.movie.tradebase.payresult.seat.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class PayFailedOrderListFunc implements Func1 {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bound at construction and never reassigned, so every call reads the same view's order field.
     */
    private final PayFailedStatusView view;
    
    public PayFailedOrderListFunc(PayFailedStatusView view) {
        this.view = view;
    }
    
    public static Func1 create(PayFailedStatusView view) {
        if (PatchProxy.isSupport(new Object[] { view }, null, changeQuickRedirect, true,
                "f6a4e63f8bf2d595dfb6a214ac9a4ee0", 4611686018427387904L,
                new Class[] { PayFailedStatusView.class }, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[] { view }, null, changeQuickRedirect, true,
                    "f6a4e63f8bf2d595dfb6a214ac9a4ee0", new Class[] { PayFailedStatusView.class }, Func1.class);
        }
        // Each create call returns a new adapter; no instance is shared.
        return new PayFailedOrderListFunc(view);
    }
    
    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[] { obj }, this, changeQuickRedirect, false,
                "4325bafb1a4a898269f52cdea0fdd48a", 4611686018427387904L, new Class[] { Object.class },
                Object.class)) {
            return PatchProxy.accessDispatch(new Object[] { obj }, this, changeQuickRedirect, false,
                    "4325bafb1a4a898269f52cdea0fdd48a", new Class[] { Object.class }, Object.class);
        }
        // The cast means a non-Void, non-null input fails with a ClassCastException before the
        // view is read.
        return PayFailedStatusView.orderOfListClick(this.view, (Void) obj);
    }
}
