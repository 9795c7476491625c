/*
 * Routes the success result of saving an address to YPShowConfirmOrderActivity. lambdaFactory$
 * yields either a PatchProxy-supplied Action1 or a new instance bound to the activity. That
 * instance's call casts each emitted value to AddAddressWrapper and passes it, with the activity,
 * to the static onAddressSaved. The activity reference is the only per-instance state.
 */
package com.calbefen.activity;

import com.calbefen.model.AddAddressWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Forwards a save-address result to the activity. Failures from the same call go to SaveAddressErrorAction.
 */
public final class AddressSavedAction implements Action1 {
    /**
     * Public and static, so a single assignment affects the PatchProxy checks in both the factory
     * and call for every instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held for the listener's lifetime, so the activity stays reachable while anything holds this
     * object.
     */
    private final YPShowConfirmOrderActivity activity;

    public AddressSavedAction(YPShowConfirmOrderActivity activity) {
        this.activity = activity;
    }

    public static Action1 lambdaFactory$(YPShowConfirmOrderActivity activity) {
        // A supported PatchProxy route returns its own object in place of this listener.
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "46ae4693daee71f5aa256dc6403a5df0", 4611686018427387904L, new Class[]{YPShowConfirmOrderActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "46ae4693daee71f5aa256dc6403a5df0", new Class[]{YPShowConfirmOrderActivity.class}, Action1.class);
        }
        return new AddressSavedAction(activity);
    }

    @Override // rx.functions.Action1
    public void call(Object wrapper) {
        // When PatchProxy takes the call, the cast and the callback are skipped.
        if (PatchProxy.isSupport(new Object[]{wrapper}, this, changeQuickRedirect, false, "98735a312b421270d913180e85d5ad28", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{wrapper}, this, changeQuickRedirect, false, "98735a312b421270d913180e85d5ad28", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Only an AddAddressWrapper or null is accepted. Any other type throws
            // ClassCastException.
            YPShowConfirmOrderActivity.onAddressSaved(this.activity, (AddAddressWrapper) wrapper);
        }
    }
}
