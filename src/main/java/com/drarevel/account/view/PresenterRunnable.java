/*
 * Wraps a PhoneRegisterStep1Layout as a Runnable whose run calls that layout's static refreshType,
 * so the refresh can be handed to anything that takes a Runnable. create is the factory, and both
 * create and run defer to PatchProxy when a replacement is registered, skipping their own body.
 */
package com.drarevel.account.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PresenterRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Layout passed to refreshType on every run; held for the life of this Runnable.
     */
    private final PhoneRegisterStep1Layout presenter;

    public PresenterRunnable(PhoneRegisterStep1Layout phoneRegisterStep1Layout) {
        this.presenter = phoneRegisterStep1Layout;
    }

    public static Runnable create(PhoneRegisterStep1Layout phoneRegisterStep1Layout) {
        if (PatchProxy.isSupport(new Object[]{phoneRegisterStep1Layout}, null, changeQuickRedirect, true, "009b8f186faa007021b95b0cc230e53a", 4611686018427387904L, new Class[]{PhoneRegisterStep1Layout.class}, Runnable.class)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{phoneRegisterStep1Layout}, null, changeQuickRedirect, true, "009b8f186faa007021b95b0cc230e53a", new Class[]{PhoneRegisterStep1Layout.class}, Runnable.class);
        }
        return new PresenterRunnable(phoneRegisterStep1Layout);
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8d2e91a5c38760750722bf5daac7ebcd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8d2e91a5c38760750722bf5daac7ebcd", new Class[0], Void.TYPE);
        } else {
            PhoneRegisterStep1Layout.refreshType(this.presenter);
        }
    }
}
