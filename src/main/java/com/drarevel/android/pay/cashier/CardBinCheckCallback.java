/*
 * A small adapter that lets an rx stream report a pay outcome back to a card bin check screen. The
 * static create factory wraps the given activity, and call forwards each emitted item to a static
 * method on that activity. Both create and call first consult PatchProxy and hand the work to a
 * registered patch when there is one.
 */
package com.drarevel.android.pay.cashier;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Adapts an rx action to CardBinCheckActivity: the object it receives is a PayHelper.PayResult and
 * is passed on to finishAfterPay.
 */
public final class CardBinCheckCallback implements Action1 {
    /**
     * Static, so one patch slot serves every instance; PatchProxy reads it before each method
     * body, and when it supplies a patch, that patch runs instead of the body.
     */
    public static ChangeQuickRedirect changeRedirect;
    private final CardBinCheckActivity activity;

    public CardBinCheckCallback(CardBinCheckActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(CardBinCheckActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeRedirect, true, "b639657385b3a6339ea2acd2cdec886b", 4611686018427387904L, new Class[]{CardBinCheckActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeRedirect, true, "b639657385b3a6339ea2acd2cdec886b", new Class[]{CardBinCheckActivity.class}, Action1.class);
        }
        return new CardBinCheckCallback(activity);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeRedirect, false, "be1a7f2efd00c4f496e7a4852c894091", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeRedirect, false, "be1a7f2efd00c4f496e7a4852c894091", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast throws ClassCastException if the emitted item is not a PayResult, so only
        // streams of that type should be subscribed with this action.
        CardBinCheckActivity.finishAfterPay(this.activity, (PayHelper.PayResult) obj);
    }
}
