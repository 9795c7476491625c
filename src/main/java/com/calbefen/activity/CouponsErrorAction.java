/*
 * Carries failures of the coupon request to YPShowConfirmOrderActivity. lambdaFactory$ supplies
 * the listener, either from PatchProxy or by binding a new instance to the activity. Unless
 * PatchProxy handles the call, each call casts the emitted value to Throwable and passes it with
 * that activity to the static onCouponsError.
 */
package com.calbefen.activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Handles the failure side of the coupon request, paired with CouponsLoadedAction.
 */
public final class CouponsErrorAction implements Action1 {
    /**
     * Public and static, so every instance and the factory share one value for their PatchProxy
     * checks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final, so all errors routed through one instance reach the same activity.
     */
    private final YPShowConfirmOrderActivity activity;

    public CouponsErrorAction(YPShowConfirmOrderActivity activity) {
        this.activity = activity;
    }

    public static Action1 lambdaFactory$(YPShowConfirmOrderActivity activity) {
        // A supported PatchProxy route returns its own object instead of building this listener.
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "3acf49076c0f8254792551a77da62203", 4611686018427387904L, new Class[]{YPShowConfirmOrderActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "3acf49076c0f8254792551a77da62203", new Class[]{YPShowConfirmOrderActivity.class}, Action1.class);
        }
        // Reached only when PatchProxy does not claim the factory call.
        return new CouponsErrorAction(activity);
    }

    @Override // rx.functions.Action1
    public void call(Object throwable) {
        // A PatchProxy dispatch, when supported, replaces the local body.
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "4397274eeee0cf825a6af862fb55d793", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "4397274eeee0cf825a6af862fb55d793", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Only a Throwable or null survives this cast.
            YPShowConfirmOrderActivity.onCouponsError(this.activity, (Throwable) throwable);
        }
    }
}
