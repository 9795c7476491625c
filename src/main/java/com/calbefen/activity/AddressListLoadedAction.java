/*
 * Bridges a successful address-list load to YPShowConfirmOrderActivity while carrying a String
 * fixed at creation. lambdaFactory$ builds the listener from the activity and that String unless
 * PatchProxy supplies one. Each later call hands the activity, the same String and the emitted
 * response to the static onAddressListLoaded. Both fields are final, so the String cannot change
 * between emissions.
 */
package com.calbefen.activity;

import com.calbefen.model.show.YPShowAddressResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Forwards an address-list response along with a String captured when the listener was made. The
 * same string is reused on every call.
 */
public final class AddressListLoadedAction implements Action1 {
    /**
     * Shared by all instances and the static factory, so assigning it changes routing for every
     * listener of this class at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final YPShowConfirmOrderActivity activity;
    /**
     * Holds the constructor's addressId under a different name, and it is the value passed second
     * to onAddressListLoaded.
     */
    private final String value;

    /**
     * The string is stored without a null check.
     */
    public AddressListLoadedAction(YPShowConfirmOrderActivity activity, String addressId) {
        this.activity = activity;
        this.value = addressId;
    }

    public static Action1 lambdaFactory$(YPShowConfirmOrderActivity activity, String addressId) {
        // The captured string is also handed to PatchProxy, so a patched route receives identical
        // inputs.
        if (PatchProxy.isSupport(new Object[]{activity, addressId}, null, changeQuickRedirect, true, "2ff9e5ef950bcc5ff841f11822e9abd1", 4611686018427387904L, new Class[]{YPShowConfirmOrderActivity.class, String.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity, addressId}, null, changeQuickRedirect, true, "2ff9e5ef950bcc5ff841f11822e9abd1", new Class[]{YPShowConfirmOrderActivity.class, String.class}, Action1.class);
        }
        return new AddressListLoadedAction(activity, addressId);
    }

    @Override // rx.functions.Action1
    public void call(Object response) {
        // When PatchProxy handles the call, the activity never receives the response or the
        // string.
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "57f65073d54f98d6d1bbe63043993565", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "57f65073d54f98d6d1bbe63043993565", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The argument order is the activity, then the captured string, then the response cast
            // to YPShowAddressResponse.
            YPShowConfirmOrderActivity.onAddressListLoaded(this.activity, this.value, (YPShowAddressResponse) response);
        }
    }
}
