/*
 * Passes a Throwable to CardBinCheckActivity.onUnionPayError, so that activity method can act as
 * an RxJava Action1, for example as the error callback of subscribe. It has the same shape as
 * CardBinErrorHandler but reports to a different handler on the activity.
 */
package com.drarevel.android.pay.cashier;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CardBinThrowableAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity whose onUnionPayError receives each throwable; set once in the constructor.
     */
    private final CardBinCheckActivity activity;

    public CardBinThrowableAction(CardBinCheckActivity cardBinCheckActivity) {
        this.activity = cardBinCheckActivity;
    }

    public static rx.functions.Action1 create(CardBinCheckActivity cardBinCheckActivity) {
        // Returns a patch's Action1 when Robust has one for this factory, otherwise a new instance
        // for the activity.
        return PatchProxy.isSupport(new Object[]{cardBinCheckActivity}, null, changeQuickRedirect, true, "f73dd063beb3c465ba15d8e59b673470", 4611686018427387904L, new Class[]{CardBinCheckActivity.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{cardBinCheckActivity}, null, changeQuickRedirect, true, "f73dd063beb3c465ba15d8e59b673470", new Class[]{CardBinCheckActivity.class}, rx.functions.Action1.class) : new CardBinThrowableAction(cardBinCheckActivity);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // With a patch installed for call, the patch gets the throwable and onUnionPayError is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "245f2ac647e8bdcd2ca061d1f6e5e2c2", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "245f2ac647e8bdcd2ca061d1f6e5e2c2", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A non-Throwable argument fails the cast with ClassCastException; null passes through
            // to the activity.
            this.activity.onUnionPayError((Throwable) obj);
        }
    }
}
