/*
 * Adapts the onError side of the save-address request. saveAddress subscribes an instance from
 * lambdaFactory$. call passes the error to the static onSaveAddressError, which dismisses the
 * loading indicator shown before the request and toasts a network error. Both entry points consult
 * PatchProxy first through the shared changeQuickRedirect.
 */
package com.calbefen.activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Handles save-address failures, paired with AddressSavedAction.
 */
public final class SaveAddressErrorAction implements Action1 {
    /**
     * Static and shared by all instances; every support check in this class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction; besides the error, it is the only state the forwarded call needs.
     */
    private final YPShowConfirmOrderActivity activity;

    public SaveAddressErrorAction(YPShowConfirmOrderActivity activity) {
        this.activity = activity;
    }

    public static Action1 lambdaFactory$(YPShowConfirmOrderActivity activity) {
        // The PatchProxy result is returned unchanged whenever the route is supported.
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "28137a785f3060509d25e35969b1eb26", 4611686018427387904L, new Class[]{YPShowConfirmOrderActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "28137a785f3060509d25e35969b1eb26", new Class[]{YPShowConfirmOrderActivity.class}, Action1.class);
        }
        // Default route when PatchProxy declines: a listener bound to the given activity.
        return new SaveAddressErrorAction(activity);
    }

    @Override // rx.functions.Action1
    public void call(Object throwable) {
        // The local body runs only when PatchProxy does not claim the call.
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "861b43035fa3eca81b3859fabd2ff545", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "861b43035fa3eca81b3859fabd2ff545", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The value must be a Throwable or null for this cast to succeed.
            YPShowConfirmOrderActivity.onSaveAddressError(this.activity, (Throwable) throwable);
        }
    }
}
