/*
 * Supplies a single shared Func1 that maps each DiscountCardUnionPayView item to its errorMessage
 * result, so an Rx chain can switch from the view to whatever errorMessage returns; it holds no
 * presenter, so one instance serves all callers.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.view.DiscountCardUnionPayView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayViewContentMapperK implements rx.functions.Func1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This is created once during class initialisation, and getInstance never builds a new one, so
     * it returns null if the static block took its patch branch.
     */
    private static PayViewContentMapperK instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "eccc3fa42d3bd2b57c6d1e0653a4ae28", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "eccc3fa42d3bd2b57c6d1e0653a4ae28", new Class[0], Void.TYPE);
        } else {
            instance = new PayViewContentMapperK();
        }
    }

    public static rx.functions.Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "ed218e224647a1aed0d8e458e5e018c9", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "ed218e224647a1aed0d8e458e5e018c9", new Class[0], rx.functions.Func1.class) : instance;
    }

    @Override
    public Object call(Object obj) {
        // A null item passes the cast but throws NullPointerException when errorMessage is called;
        // items of other types fail the cast.
        return PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "f904e7a5409c402734cd761c5f770e1e", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "f904e7a5409c402734cd761c5f770e1e", new Class[]{Object.class}, Object.class) : ((DiscountCardUnionPayView) obj).errorMessage();
    }
}
