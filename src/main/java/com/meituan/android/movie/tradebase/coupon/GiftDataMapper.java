/*
 * Stateless Func1, kept as one shared instance, that unwraps a GiftInfoResult to its data.
 * requestCoupon applies it between the gift card query and ShowGiftInfoAction, which casts what
 * arrives to GiftInfo.
 */
package com.meituan.android.movie.tradebase.coupon;

import com.meituan.android.movie.tradebase.pay.model.GiftInfoResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GiftDataMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds no state, so one instance serves every request.
     */
    private static final GiftDataMapper instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "4c11971a86ea5699c7a9c45d4ac323a9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "4c11971a86ea5699c7a9c45d4ac323a9", new Class[0], Void.TYPE);
            // the patch takes over the initialization; the shared instance stays unset
            instance = null;
        } else {
            instance = new GiftDataMapper();
        }
    }

    /**
     * Returns the shared mapper or the redirect's result. If the static block was redirected but
     * this call is not, it returns null.
     */
    public static rx.functions.Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "83a078f9fb10e51abace4d32b346a8f2", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "83a078f9fb10e51abace4d32b346a8f2", new Class[0], rx.functions.Func1.class) : instance;
    }

    /**
     * Input must be a GiftInfoResult. getData's value is passed on as is, so a null data reaches
     * ShowGiftInfoAction unchanged.
     */
    @Override
    public Object call(Object giftInfoResult) {
        return PatchProxy.isSupport(new Object[]{giftInfoResult}, this, changeQuickRedirect, false, "29e834da1ec4398e342655be3b4e18c0", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{giftInfoResult}, this, changeQuickRedirect, false, "29e834da1ec4398e342655be3b4e18c0", new Class[]{Object.class}, Object.class) : ((GiftInfoResult) giftInfoResult).getData();
    }
}
