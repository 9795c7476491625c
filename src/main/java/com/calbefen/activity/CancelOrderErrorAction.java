/*
 * Adapts the failure of a cancel-order request into a call on YPShowConfirmOrderActivity. The
 * stream gets its instance from lambdaFactory$. Unless PatchProxy claims it, each call casts the
 * emitted value to Throwable and passes it with the captured activity to the static
 * onCancelOrderError.
 */
package com.calbefen.activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Receives the failure side of the cancel-order call. It pairs with OrderCancelledAction, which handles the
 * success side.
 */
public final class CancelOrderErrorAction implements Action1 {
    /**
     * Public static state shared by all instances. Whatever it holds decides, for the factory and
     * call alike, whether PatchProxy takes over.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored once and never reassigned, so every error on this listener reaches the same activity.
     */
    private final YPShowConfirmOrderActivity activity;

    public CancelOrderErrorAction(YPShowConfirmOrderActivity activity) {
        this.activity = activity;
    }

    public static Action1 lambdaFactory$(YPShowConfirmOrderActivity activity) {
        // A supported PatchProxy route returns its own object, so the result may not be an
        // instance of this class.
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "f9fcd08b54389b6de2958316a4ce1568", 4611686018427387904L, new Class[]{YPShowConfirmOrderActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "f9fcd08b54389b6de2958316a4ce1568", new Class[]{YPShowConfirmOrderActivity.class}, Action1.class);
        }
        // Reached only when PatchProxy does not claim the factory call.
        return new CancelOrderErrorAction(activity);
    }

    @Override // rx.functions.Action1
    public void call(Object throwable) {
        // A PatchProxy dispatch, when supported, fully replaces the forwarding below.
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "519bf701996fb8f151e35a02c0831832", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "519bf701996fb8f151e35a02c0831832", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The incoming value must be a Throwable or null. Any other type fails the cast before
            // the activity sees it.
            YPShowConfirmOrderActivity.onCancelOrderError(this.activity, (Throwable) throwable);
        }
    }
}
