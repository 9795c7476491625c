/*
 * Maps each CouponGenerateFailedView to what its dealClicks method returns. The mapper has no
 * fields, so it is built once in the static block during class initialisation and shared through
 * getInstance. Both getInstance and call check PatchProxy first and return the patch's result when
 * one is supported.
 */
package com.meituan.android.movie.tradebase.dealorder.indep;

import com.meituan.android.movie.tradebase.deal.indep.view.CouponGenerateFailedView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderCountMapper implements rx.functions.Func1 {


    public static ChangeQuickRedirect patchRedirect;

    public static rx.functions.Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "9aa8283568536077d696aabed1462df8", 4611686018427387904L, new Class[0], rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "9aa8283568536077d696aabed1462df8", new Class[0], rx.functions.Func1.class);
        }
        // Yields null if class initialisation took the patched branch, since INSTANCE is then
        // null.
        return INSTANCE;
    }


    public OrderCountMapper() {
    }

    @Override
    public Object call(Object obj) {
        // Outside a patch, an argument that is not a CouponGenerateFailedView throws
        // ClassCastException at this cast.
        return PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "be4d975c7d08fd2519b4a0dec19087d4", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "be4d975c7d08fd2519b4a0dec19087d4", new Class[]{Object.class}, Object.class) : ((CouponGenerateFailedView) obj).dealClicks();
    }

    /**
     * Each branch of the static block assigns this static final field exactly once.
     */
    private static final OrderCountMapper INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "3eee65e105150382fe41bb695756c0b4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "3eee65e105150382fe41bb695756c0b4", new Class[0], Void.TYPE);
            // a patched initializer creates no instance
            INSTANCE = null;
        } else {
            INSTANCE = new OrderCountMapper();
        }
    }

}
