/*
 * Routes a Throwable to CardBinCheckActivity.onCardBinInfoError through an RxJava Action1, so it
 * fits an error callback such as the second argument of subscribe. The activity that receives the
 * errors is fixed when the instance is created.
 */
package com.drarevel.android.pay.cashier;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CardBinErrorHandler implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives every error passed to call; set once in the constructor.
     */
    private final CardBinCheckActivity activity;

    public CardBinErrorHandler(CardBinCheckActivity cardBinCheckActivity) {
        this.activity = cardBinCheckActivity;
    }

    public static rx.functions.Action1 create(CardBinCheckActivity cardBinCheckActivity) {
        // Returns a patch-supplied Action1 when a Robust patch claims this factory, otherwise a
        // new handler bound to the given activity.
        return PatchProxy.isSupport(new Object[]{cardBinCheckActivity}, null, changeQuickRedirect, true, "eb14e7dca3c0e84ff960354d8884c7d0", 4611686018427387904L, new Class[]{CardBinCheckActivity.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{cardBinCheckActivity}, null, changeQuickRedirect, true, "eb14e7dca3c0e84ff960354d8884c7d0", new Class[]{CardBinCheckActivity.class}, rx.functions.Action1.class) : new CardBinErrorHandler(cardBinCheckActivity);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // With a patch installed for call, the patch gets the argument and the activity is not
        // notified here.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "be967eedde7fbc4c824c0942c34461c3", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "be967eedde7fbc4c824c0942c34461c3", new Class[]{Object.class}, Void.TYPE);
        } else {
            // An argument that is not a Throwable fails the cast with ClassCastException before
            // the activity is reached.
            this.activity.onCardBinInfoError((Throwable) obj);
        }
    }
}
