/*
 * Provides one shared RxJava Func1 that maps a MovieDealOrderPageInfo to whatever
 * DealOrderCouponsView.orderOf returns for it. The static initializer builds the single instance
 * and getInstance hands it out; the class has no instance fields, so one object can serve every
 * stream. The static block, getInstance and call each check PatchProxy first and run its dispatch
 * instead of the local step when isSupport answers true.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderPageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderPageInfoMapper implements rx.functions.Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only the else branch of the static block assigns this field. If the redirect branch runs
     * there, the field stays null, and getInstance returns null unless its own redirect applies.
     */
    private static OrderPageInfoMapper INSTANCE;

    static{
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true,
                "a8669dc9a32260e9076c38144e0e5c8a", 4611686018427387904L, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "a8669dc9a32260e9076c38144e0e5c8a", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new OrderPageInfoMapper();
        }
    }

    public static rx.functions.Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true,
                "cd36f26dd9c5e0d63f90d6f98afbb8cf", 4611686018427387904L, new Class[0],
                rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "cd36f26dd9c5e0d63f90d6f98afbb8cf", new Class[0], rx.functions.Func1.class);
        } else {
            // Every caller gets the same object, so the mapping must stay free of per-call state.
            return INSTANCE;
        }
    }

    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false,
                "843a488a22252bec034d809d7734574c", 4611686018427387904L,
                new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect,
                    false, "843a488a22252bec034d809d7734574c", new Class[]{Object.class},
                    Object.class);
        } else {
            // The input must be a MovieDealOrderPageInfo or null. Any other type fails the cast
            // with ClassCastException before orderOf is reached.
            return DealOrderCouponsView.orderOf((MovieDealOrderPageInfo) obj);
        }
    }

}
