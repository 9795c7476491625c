/*
 * Adapts the failure path of the address-list load into a call on YPShowConfirmOrderActivity.
 * Callers get an instance through lambdaFactory$, which may return a PatchProxy result instead.
 * The stream then invokes call with the error. Unless PatchProxy claims that call, the Throwable
 * is passed with the captured activity to the static onAddressListError.
 */
package com.calbefen.activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Receives errors from loading the address list. Unlike its success counterpart AddressListLoadedAction, it
 * captures no string.
 */
public final class AddressListErrorAction implements Action1 {
    /**
     * Static and public, so one value governs the PatchProxy checks of every instance and of the
     * factory alike.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the constructor and handed to every callback. It is not checked for null.
     */
    private final YPShowConfirmOrderActivity activity;

    public AddressListErrorAction(YPShowConfirmOrderActivity activity) {
        this.activity = activity;
    }

    public static Action1 lambdaFactory$(YPShowConfirmOrderActivity activity) {
        // When PatchProxy supports the call, its result replaces construction.
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "243c504e98a64d5b472aaca913bd2f4e", 4611686018427387904L, new Class[]{YPShowConfirmOrderActivity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "243c504e98a64d5b472aaca913bd2f4e", new Class[]{YPShowConfirmOrderActivity.class}, Action1.class);
        }
        return new AddressListErrorAction(activity);
    }

    @Override // rx.functions.Action1
    public void call(Object throwable) {
        // A supported PatchProxy dispatch skips the activity callback below.
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "08c1c084aa3d3e2f4931f9a1b9af8865", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "08c1c084aa3d3e2f4931f9a1b9af8865", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Non-Throwable input fails this cast.
            YPShowConfirmOrderActivity.onAddressListError(this.activity, (Throwable) throwable);
        }
    }
}
