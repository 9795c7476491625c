/*
 * Wraps a GiftCardActivity so that each item from an Rx stream is handed to the static
 * GiftCardActivity.setPassword together with that activity. Both create and call first ask
 * PatchProxy whether a replacement is registered through changeQuickRedirect, and they fall
 * through to the plain code only when it is not.
 */
package com.meituan.android.movie.tradebase.coupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Adapts a stream item to GiftCardActivity.setPassword for the activity held at construction.
 */
public final class CardCodePasswordAction implements rx.functions.Action1{
    /**
     * Shared by every PatchProxy check in this class; nothing in the class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction and passed to setPassword on every call.
     */
    private final GiftCardActivity couponApi;

    public CardCodePasswordAction(GiftCardActivity couponApi) {
        this.couponApi = couponApi;
    }

    public static rx.functions.Action1 create(GiftCardActivity couponApi) {
        // Each call builds a new action bound to the given activity unless a patch redirect
        // supplies the result instead.
        return PatchProxy.isSupport(new Object[]{couponApi}, null, changeQuickRedirect, true, "946d79665ddfe8712bc32f9bd39dda9d", 4611686018427387904L, new Class[]{GiftCardActivity.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{couponApi}, null, changeQuickRedirect, true, "946d79665ddfe8712bc32f9bd39dda9d", new Class[]{GiftCardActivity.class}, rx.functions.Action1.class) : new CardCodePasswordAction(couponApi);
    }

    @Override
    public void call(Object o) {
        // The patched branch returns nothing, so the activity is not touched on that path.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "726b6ebb61a856ba856e7c9571d55ac4", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "726b6ebb61a856ba856e7c9571d55ac4", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast assumes the upstream stream emits strings; any other item type throws
            // ClassCastException here.
            GiftCardActivity.setPassword(couponApi, (String) o);
        }
    }
}
