/*
 * Delivers FingerprintManager.getRootFlagValue() as a boxed Integer through InfoSupplier, from a
 * single instance created at class initialization. getInstance() returns that instance, and get()
 * calls FingerprintManager each time and wraps the int. PatchProxy may redirect either method. A
 * redirected get() returns the dispatched Object as it is, with no boxing done here.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Singleton that boxes the int from FingerprintManager.getRootFlagValue() so it fits the Object-returning
 * InfoSupplier.
 */
public final class IntValueSupplier implements InfoSupplier {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static IntValueSupplier INSTANCE;

    public IntValueSupplier() {
    }

    public static InfoSupplier getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "724217380a304c29a6be601c80131292", 6917529027641081856L, new Class[0], InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "724217380a304c29a6be601c80131292", new Class[0], InfoSupplier.class);
        }
        return INSTANCE;
    }

    static {
        // Uses the static form of the check, with null as the target and true as the flag, because
        // no instance exists yet.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "f17405b14d2f1fe203f4b1f0ee4bca4c", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "f17405b14d2f1fe203f4b1f0ee4bca4c", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new IntValueSupplier();
        }
    }

    @Override // com.meituan.android.common.fingerprint.utils.InfoSupplier
    public Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "19595623581f461553f1b12ce11be1ad", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "19595623581f461553f1b12ce11be1ad", new Class[0], Object.class);
        }
        // Integer.valueOf reuses cached objects for -128 through 127, so a flag of 1 yields the
        // same Integer on every call while larger values may be new objects; compare results with
        // equals(), not ==.
        return Integer.valueOf(FingerprintManager.getRootFlagValue());
    }
}
