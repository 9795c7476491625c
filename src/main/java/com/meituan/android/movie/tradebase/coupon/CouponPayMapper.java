/*
 * Works as an RxJava Func1 that maps each PayInfo in a stream to the value
 * GiftCardActivity.checkHasChanges returns for the held activity. Each call to create yields a new
 * mapper unless a patch supplies one.
 */
package com.meituan.android.movie.tradebase.coupon;

import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class CouponPayMapper implements Func1 {


    // Robust hot-patch hook; when a patch is installed, calls are dispatched to it
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keeps the activity reachable for as long as this mapper is referenced.
     */
    private final GiftCardActivity controller;

    public CouponPayMapper(GiftCardActivity controller) {
        this.controller = controller;
    }

    public static Func1 create(GiftCardActivity controller) {
        if (PatchProxy.isSupport(new Object[]{controller}, null, changeQuickRedirect, true, "0ffacf15e5ecf12d36fe58e191550d95", 4611686018427387904L, new Class[]{GiftCardActivity.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{controller}, null, changeQuickRedirect, true, "0ffacf15e5ecf12d36fe58e191550d95", new Class[]{GiftCardActivity.class}, Func1.class);
        } else {
            return new CouponPayMapper(controller);
        }
    }

    @Override
    public Object call(Object payInfo) {
        // The result is passed on exactly as checkHasChanges returns it. An item that is not a
        // PayInfo throws ClassCastException at the cast.
        return PatchProxy.isSupport(new Object[]{payInfo}, this, changeQuickRedirect, false, "a56474bcc9c85ebc37a59c33f2129a9f", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{payInfo}, this, changeQuickRedirect, false, "a56474bcc9c85ebc37a59c33f2129a9f", new Class[]{Object.class}, Object.class) : GiftCardActivity.checkHasChanges(controller, (PayInfo) payInfo);
    }
}
