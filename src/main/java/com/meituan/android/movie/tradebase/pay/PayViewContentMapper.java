/*
 * Provides one shared, stateless Func1 that maps each DiscountCardUnionPayView emission to the
 * value of its refresh method; the class holds no presenter, so the same instance can serve every
 * stream.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.view.DiscountCardUnionPayView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayViewContentMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This is assigned once in the static block, and only on its non-patched branch; if that
     * block's redirect applies, the field stays null and getInstance's fallback returns null.
     */
    private static PayViewContentMapper instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "fb508eaa2cf6cb2f608f2213f42f4f3b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "fb508eaa2cf6cb2f608f2213f42f4f3b", new Class[0], Void.TYPE);
        } else {
            instance = new PayViewContentMapper();
        }
    }

    public static rx.functions.Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "7f908a461979e34fd717b87594eaa80c", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "7f908a461979e34fd717b87594eaa80c", new Class[0], rx.functions.Func1.class) : instance;
    }

    @Override
    public Object call(Object obj) {
        // Items must be DiscountCardUnionPayView; other types throw ClassCastException at the
        // cast, and a null item passes the cast but throws NullPointerException when refresh is
        // called.
        return PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "36937612b21a607af9d2400820938a31", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "36937612b21a607af9d2400820938a31", new Class[]{Object.class}, Object.class) : ((DiscountCardUnionPayView) obj).refresh();
    }
}
