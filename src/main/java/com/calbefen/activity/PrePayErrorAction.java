/*
 * Adapts the onError side of the pre-pay request. createPrePay in the activity subscribes an
 * instance from lambdaFactory$. call hands the error to the static onPrePayError, which hides the
 * loading indicator and shows a network-error toast. Each entry point first lets PatchProxy claim
 * the call through the shared changeQuickRedirect.
 */
package com.calbefen.activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Receives failures of the pre-pay request. Its success counterpart is PrePayLoadedAction, which also
 * carries a captured string.
 */
public final class PrePayErrorAction implements Action1 {
    /**
     * One static value for all instances, passed to every support check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The activity whose loading indicator and toast the error callback drives; fixed at
     * construction.
     */
    private final YPShowConfirmOrderActivity activity;

    public PrePayErrorAction(YPShowConfirmOrderActivity activity) {
        this.activity = activity;
    }

    public static Action1 lambdaFactory$(YPShowConfirmOrderActivity activity) {
        // A supported PatchProxy route replaces construction and returns the dispatched object.
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "125b08a1ba4ff72b1f3a8250f500b12b", 4611686018427387904L, new Class[]{YPShowConfirmOrderActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "125b08a1ba4ff72b1f3a8250f500b12b", new Class[]{YPShowConfirmOrderActivity.class}, Action1.class);
        }
        // Default route: a plain listener bound to the given activity, with no other state.
        return new PrePayErrorAction(activity);
    }

    @Override // rx.functions.Action1
    public void call(Object throwable) {
        // The PatchProxy branch and the activity callback below are mutually exclusive.
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "3f0d21e3882f2e3d653af9e5aed464c9", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "3f0d21e3882f2e3d653af9e5aed464c9", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The value must be a Throwable or null, otherwise the cast throws.
            YPShowConfirmOrderActivity.onPrePayError(this.activity, (Throwable) throwable);
        }
    }
}
