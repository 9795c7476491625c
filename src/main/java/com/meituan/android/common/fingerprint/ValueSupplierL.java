/*
 * Gives FingerprintManager.getBootTimeValue() an InfoSupplier face through one shared object. The
 * static block creates that object at class initialization, getInstance returns it, and get
 * forwards to the static method on each call. The object has no fields of its own, so sharing it
 * carries no per-caller state.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Singleton supplier whose value comes from FingerprintManager.getBootTimeValue(); obtain it through
 * getInstance().
 */
public final class ValueSupplierL implements InfoSupplier {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static InfoSupplier getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "de3ccf0727df454242cf9d31846e4898", 6917529027641081856L, new Class[0], InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "de3ccf0727df454242cf9d31846e4898", new Class[0], InfoSupplier.class);
        }
        // Returns the field directly, without a null check or lazy creation.
        return instance;
    }

    /**
     * Assigned once, in the static block, and then only read.
     */
    private static ValueSupplierL instance;

    //format: off
    static {
        // Initialization is also routed through PatchProxy; if it reports a replacement, the else
        // branch is skipped and instance is not set here.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "39d925700d70bf8ebac013a85f7a0e10", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "39d925700d70bf8ebac013a85f7a0e10", new Class[0], Void.TYPE);
        } else {
            instance = new ValueSupplierL();
        }
    }
    //format: on

    @Override
    public Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "34469b1c1acccb1527a55aeda3dadf4d", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "34469b1c1acccb1527a55aeda3dadf4d", new Class[0], Object.class);
        }
        // The static method is called fresh on each get; its value is returned as an Object.
        return FingerprintManager.getBootTimeValue();
    }

}
