/*
 * Provides one shared RxJava Func1 that maps a MovieDealOrder to the result of
 * DealOrderCouponsView.hasOrder. The static initializer creates the single instance and
 * getInstance returns it; the class keeps no instance fields, so one object can be reused by every
 * stream. The static block, getInstance and call each consult PatchProxy first and run its
 * dispatch instead of the local step whenever isSupport answers true.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import com.meituan.android.movie.tradebase.deal.model.MovieDealOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderViewMapper implements rx.functions.Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only the else branch of the static block assigns this. A redirect taken there leaves it
     * null, and getInstance then returns null unless its own redirect applies.
     */
    private static OrderViewMapper INSTANCE;

    static{
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true,
                "d8721d101c36431ced5a1c365c88088d", 4611686018427387904L, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "d8721d101c36431ced5a1c365c88088d", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new OrderViewMapper();
        }
    }

    public static rx.functions.Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true,
                "9573ab8cec5f5dd6bf2d8e2edb749c2e", 4611686018427387904L, new Class[0],
                rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "9573ab8cec5f5dd6bf2d8e2edb749c2e", new Class[0], rx.functions.Func1.class);
        } else {
            // Always the same shared object.
            return INSTANCE;
        }
    }

    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false,
                "d6ae28841ae3af5957a2bb5be2af0205", 4611686018427387904L,
                new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect,
                    false, "d6ae28841ae3af5957a2bb5be2af0205", new Class[]{Object.class},
                    Object.class);
        } else {
            // A non-MovieDealOrder item throws ClassCastException. A null item is passed on to
            // hasOrder unchanged.
            return DealOrderCouponsView.hasOrder((MovieDealOrder) obj);
        }
    }

}
