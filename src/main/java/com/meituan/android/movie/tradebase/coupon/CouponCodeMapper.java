/*
 * Maps each emitted item, cast to String, to the result of GiftCardActivity.isNotEmpty. It keeps
 * no per-instance state, so getInstance hands out one shared instance built in the static
 * initializer.
 */
package com.meituan.android.movie.tradebase.coupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class CouponCodeMapper implements Func1 {


    // Robust hot-patch hook; when a patch is installed, calls are dispatched to it
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in the unpatched branch of the static block below; if that branch is skipped,
     * getInstance returns whatever this field holds, which is null.
     */
    private static CouponCodeMapper INSTANCE;
    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "a6948ee0efc2909364faf52f95511baf", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "a6948ee0efc2909364faf52f95511baf", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new CouponCodeMapper();
        }
    }

    public static Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "2d57d2127bae3bfa87f082c7ffd4962c", 4611686018427387904L, new Class[0], Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "2d57d2127bae3bfa87f082c7ffd4962c", new Class[0], Func1.class);
        } else {
            return INSTANCE;
        }
    }

    @Override
    public Object call(Object object) {
        // With a patch installed, the patch's return value is used as is; otherwise a non-String
        // item throws ClassCastException at the cast.
        return PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "084418452c12f15f60fc41b4a5212c8f", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "084418452c12f15f60fc41b4a5212c8f", new Class[]{Object.class}, Object.class) : GiftCardActivity.isNotEmpty((String) object);
    }
}
