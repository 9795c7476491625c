/*
 * Adapts a rebuy click on PayFailedStatusView into that view's current order, serving as the map
 * step of its observeDeals stream. The view is fixed per instance. call casts the click to Void
 * and forwards it to orderOfRebuyClick, which returns the stored order, or null after
 * setData(null).
 */
package com.meituan.android.movie.tradebase.payresult.seat.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class PayFailedRebuyFunc implements Func1 {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bound at construction and never reassigned, so every call reads the same view's order field.
     */
    private final PayFailedStatusView view;
    
    public PayFailedRebuyFunc(PayFailedStatusView view) {
        this.view = view;
    }
    
    public static Func1 create(PayFailedStatusView view) {
        if (PatchProxy.isSupport(new Object[] { view }, null, changeQuickRedirect, true,
                "2bf90cc07730679cdf208f2ed38111c9", 4611686018427387904L,
                new Class[] { PayFailedStatusView.class }, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[] { view }, null, changeQuickRedirect, true,
                    "2bf90cc07730679cdf208f2ed38111c9", new Class[] { PayFailedStatusView.class }, Func1.class);
        }
        // Each create call returns a new adapter; no instance is shared.
        return new PayFailedRebuyFunc(view);
    }
    
    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[] { obj }, this, changeQuickRedirect, false,
                "4596ad72235c4277acc66248d87d6b65", 4611686018427387904L, new Class[] { Object.class },
                Object.class)) {
            return PatchProxy.accessDispatch(new Object[] { obj }, this, changeQuickRedirect, false,
                    "4596ad72235c4277acc66248d87d6b65", new Class[] { Object.class }, Object.class);
        }
        // The cast means a non-Void, non-null input fails with a ClassCastException before the
        // view is read.
        return PayFailedStatusView.orderOfRebuyClick(this.view, (Void) obj);
    }
}
