/*
 * Sends each SubmitPayResultWrapper from a stream to CashierActivity.handleSubmitResult by
 * wrapping that instance method as an RxJava Action1. CashierErrorAction routes Throwables to the
 * same activity's reportSubmitError, so the two can form the success and error callbacks of one
 * subscription.
 */
package com.drarevel.android.pay.cashier;

import com.drarevel.android.pay.cashier.model.SubmitPayResultWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CashierSubmitAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity whose handleSubmitResult gets every emitted wrapper; set once in the constructor.
     */
    private final CashierActivity activity;

    public CashierSubmitAction(CashierActivity cashierActivity) {
        this.activity = cashierActivity;
    }

    public static rx.functions.Action1 create(CashierActivity cashierActivity) {
        // Returns the patch's Action1 when Robust has one registered for this factory, otherwise a
        // new instance bound to the activity.
        return PatchProxy.isSupport(new Object[]{cashierActivity}, null, changeQuickRedirect, true, "c28860cef6a747b5a941095384b3b363", 4611686018427387904L, new Class[]{CashierActivity.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{cashierActivity}, null, changeQuickRedirect, true, "c28860cef6a747b5a941095384b3b363", new Class[]{CashierActivity.class}, rx.functions.Action1.class) : new CashierSubmitAction(cashierActivity);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // A patch installed for call handles the value instead, and handleSubmitResult is not
        // reached.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "606b5ed19d7c02a798d466b7666d59ef", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "606b5ed19d7c02a798d466b7666d59ef", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast lets null through and rejects any non-SubmitPayResultWrapper with
            // ClassCastException.
            this.activity.handleSubmitResult((SubmitPayResultWrapper) obj);
        }
    }
}
