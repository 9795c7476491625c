/*
 * Works as an RxJava Func1 that maps each item of a Void stream to the value
 * GiftCardActivity.isSelectedValue returns for the held activity. The create factory wraps the
 * given activity in a new mapper.
 */
package com.meituan.android.movie.tradebase.coupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class CouponVoidMapper implements Func1 {


    // Robust hot-patch hook; when a patch is installed, calls are dispatched to it
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keeps the activity reachable for as long as this mapper is referenced.
     */
    private final GiftCardActivity controller;

    public CouponVoidMapper(GiftCardActivity controller) {
        this.controller = controller;
    }

    public static Func1 create(GiftCardActivity controller) {
        if (PatchProxy.isSupport(new Object[]{controller}, null, changeQuickRedirect, true, "99eddac04fa4cbcb1b49e10d9135025d", 4611686018427387904L, new Class[]{GiftCardActivity.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{controller}, null, changeQuickRedirect, true, "99eddac04fa4cbcb1b49e10d9135025d", new Class[]{GiftCardActivity.class}, Func1.class);
        } else {
            return new CouponVoidMapper(controller);
        }
    }

    @Override
    public Object call(Object object) {
        // Only a null item survives the Void cast; anything else throws ClassCastException. When
        // patched, the patch's result is returned instead.
        return PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "685775dbc1ee1e8c28b4ada389d64cb8", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "685775dbc1ee1e8c28b4ada389d64cb8", new Class[]{Object.class}, Object.class) : GiftCardActivity.isSelectedValue(controller, (Void) object);
    }
}
