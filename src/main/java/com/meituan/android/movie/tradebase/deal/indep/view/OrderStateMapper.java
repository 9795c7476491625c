/*
 * Provides one shared RxJava Func1 that maps a MovieDealOrder to the result of
 * DealOrderCouponsView.refundJumpUrlOf. The static initializer creates the single instance and
 * getInstance returns it; the mapper holds no instance fields, so sharing it across streams is
 * possible. The static block, getInstance and call each ask PatchProxy first and use its dispatch
 * in place of the local step when isSupport returns true.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import com.meituan.android.movie.tradebase.deal.model.MovieDealOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderStateMapper implements rx.functions.Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only in the else branch of the static block. If the redirect path is taken there, this
     * stays null, and getInstance returns null unless its own redirect answers.
     */
    private static OrderStateMapper INSTANCE;

    static{
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true,
                "37073e02912c6e6b799ccd8872b65a2f", 4611686018427387904L, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "37073e02912c6e6b799ccd8872b65a2f", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new OrderStateMapper();
        }
    }

    public static rx.functions.Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true,
                "622670ad2fd3154fbe1a863df0611886", 4611686018427387904L, new Class[0],
                rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "622670ad2fd3154fbe1a863df0611886", new Class[0], rx.functions.Func1.class);
        } else {
            // The same instance is returned on every call.
            return INSTANCE;
        }
    }

    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false,
                "8800de52d5570f33761aade8e271271b", 4611686018427387904L,
                new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect,
                    false, "8800de52d5570f33761aade8e271271b", new Class[]{Object.class},
                    Object.class);
        } else {
            // Items that are not MovieDealOrder throw ClassCastException here. A null item reaches
            // refundJumpUrlOf as null.
            return DealOrderCouponsView.refundJumpUrlOf((MovieDealOrder) obj);
        }
    }

}
