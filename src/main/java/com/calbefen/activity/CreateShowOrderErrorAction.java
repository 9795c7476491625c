/*
 * Carries the failure of a create-show-order request to YPShowConfirmOrderActivity. lambdaFactory$
 * returns either a PatchProxy-provided Action1 or a new instance bound to the activity. Unless
 * PatchProxy takes the call, each call casts the emitted value to Throwable and passes it with
 * that activity to the static onCreateShowOrderError.
 */
package com.calbefen.activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Handles errors from creating a show order. It is paired with the success listener ShowOrderCreatedAction.
 */
public final class CreateShowOrderErrorAction implements Action1 {
    /**
     * Static and public, so one assignment governs the PatchProxy checks of the factory and of all
     * instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once, so every error through this instance goes to the same activity.
     */
    private final YPShowConfirmOrderActivity activity;

    public CreateShowOrderErrorAction(YPShowConfirmOrderActivity activity) {
        this.activity = activity;
    }

    public static Action1 lambdaFactory$(YPShowConfirmOrderActivity activity) {
        // The PatchProxy result is returned unchanged whenever the route is supported.
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "2b8e304dce72e812189e26fdb2758bf7", 4611686018427387904L, new Class[]{YPShowConfirmOrderActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "2b8e304dce72e812189e26fdb2758bf7", new Class[]{YPShowConfirmOrderActivity.class}, Action1.class);
        }
        // Reached only when PatchProxy declines the factory call.
        return new CreateShowOrderErrorAction(activity);
    }

    @Override // rx.functions.Action1
    public void call(Object throwable) {
        // The local forwarding runs only when PatchProxy does not claim this call.
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "c985afe1132d65b13f140affa7513733", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "c985afe1132d65b13f140affa7513733", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Non-Throwable input fails the cast, so the upstream error must carry a Throwable.
            YPShowConfirmOrderActivity.onCreateShowOrderError(this.activity, (Throwable) throwable);
        }
    }
}
