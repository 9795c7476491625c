/*
 * Carries point-card list failures to YPShowConfirmOrderActivity. lambdaFactory$ returns either a
 * PatchProxy-provided Action1 or a new instance bound to the activity. Unless PatchProxy handles
 * it, each call casts the emitted value to Throwable and forwards it with that activity to the
 * static onPointCardsError.
 */
package com.calbefen.activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Handles point-card list failures, paired with the success listener PointCardsLoadedAction.
 */
public final class PointCardsErrorAction implements Action1 {
    /**
     * One static value for the whole class, consulted by the factory and every instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final, so every error through this instance reaches the same activity. There is no null
     * check.
     */
    private final YPShowConfirmOrderActivity activity;

    public PointCardsErrorAction(YPShowConfirmOrderActivity activity) {
        this.activity = activity;
    }

    public static Action1 lambdaFactory$(YPShowConfirmOrderActivity activity) {
        // A supported PatchProxy route returns the dispatched object instead of a new instance.
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "0cd025e24c46c0efffa8ed9cb987d6c1", 4611686018427387904L, new Class[]{YPShowConfirmOrderActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "0cd025e24c46c0efffa8ed9cb987d6c1", new Class[]{YPShowConfirmOrderActivity.class}, Action1.class);
        }
        // Default path when PatchProxy declines the factory call.
        return new PointCardsErrorAction(activity);
    }

    @Override // rx.functions.Action1
    public void call(Object throwable) {
        // The local forwarding runs only when PatchProxy does not support the call.
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "3d477cf9363bdbab679d3f52bd72a3ea", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "3d477cf9363bdbab679d3f52bd72a3ea", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The emitted value must be a Throwable or null, otherwise the cast throws.
            YPShowConfirmOrderActivity.onPointCardsError(this.activity, (Throwable) throwable);
        }
    }
}
