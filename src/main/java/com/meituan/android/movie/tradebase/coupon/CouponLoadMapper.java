/*
 * Works as an RxJava Func1 that turns each item of a Void stream into the value of
 * GiftCardActivity.buildRequest for the held activity. Instances come from create, one per call
 * unless a patch intervenes.
 */
package com.meituan.android.movie.tradebase.coupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class CouponLoadMapper implements Func1 {


    // Robust hot-patch hook; when a patch is installed, calls are dispatched to it
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A strong reference, so the activity stays reachable as long as this mapper does.
     */
    private final GiftCardActivity controller;

    public CouponLoadMapper(GiftCardActivity controller) {
        this.controller = controller;
    }

    public static Func1 create(GiftCardActivity controller) {
        if (PatchProxy.isSupport(new Object[]{controller}, null, changeQuickRedirect, true, "75199d957ccc5f3b58a9aeff29b9dc1d", 4611686018427387904L, new Class[]{GiftCardActivity.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{controller}, null, changeQuickRedirect, true, "75199d957ccc5f3b58a9aeff29b9dc1d", new Class[]{GiftCardActivity.class}, Func1.class);
        } else {
            return new CouponLoadMapper(controller);
        }
    }

    @Override
    public Object call(Object object) {
        // The Void cast succeeds only for null, since Void has no instances; any other item throws
        // ClassCastException. Patched calls return the patch's result instead.
        return PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "024fb8e90f8f05f63fe47d7776da1889", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "024fb8e90f8f05f63fe47d7776da1889", new Class[]{Object.class}, Object.class) : GiftCardActivity.buildRequest(controller, (Void) object);
    }
}
