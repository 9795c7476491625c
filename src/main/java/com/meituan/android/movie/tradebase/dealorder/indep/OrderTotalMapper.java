/*
 * Maps each DealOrderCouponsView to the value returned by its refundClicks method. One stateless
 * instance is created in the static block when the class initialises, and getInstance shares it.
 * getInstance and call each defer to PatchProxy when it reports a supported patch.
 */
package com.meituan.android.movie.tradebase.dealorder.indep;

import com.meituan.android.movie.tradebase.deal.indep.view.DealOrderCouponsView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderTotalMapper implements rx.functions.Func1 {


    public static ChangeQuickRedirect patchRedirect;

    public static rx.functions.Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "ebfb917c06f007493dbaeb2a48300903", 4611686018427387904L, new Class[0], rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "ebfb917c06f007493dbaeb2a48300903", new Class[0], rx.functions.Func1.class);
        }
        // INSTANCE, and so this return value, is null when the static block took its patched
        // branch.
        return INSTANCE;
    }


    public OrderTotalMapper() {
    }

    @Override
    public Object call(Object obj) {
        // Unless a patch handles the call, a value that is not a DealOrderCouponsView fails the
        // cast with ClassCastException.
        return PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "d78b4dc3cbdb7d5697c6d722901cb618", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "d78b4dc3cbdb7d5697c6d722901cb618", new Class[]{Object.class}, Object.class) : ((DealOrderCouponsView) obj).refundClicks();
    }

    /**
     * Static final and assigned once in each branch of the static block that follows.
     */
    private static final OrderTotalMapper INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "693d8987c40083987e698328c8de243e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "693d8987c40083987e698328c8de243e", new Class[0], Void.TYPE);
            // a patched initializer creates no instance
            INSTANCE = null;
        } else {
            INSTANCE = new OrderTotalMapper();
        }
    }

}
