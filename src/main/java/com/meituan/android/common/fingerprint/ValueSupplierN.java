/*
 * Presents FingerprintManager.getCpuCoreValue() as an InfoSupplier through one shared object. The
 * JVM runs the static initializer once, and on its normal path that creates the object getInstance
 * returns. get is stateless and forwards to the static method, so repeated calls depend only on
 * what that method returns.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Singleton supplier whose value comes from FingerprintManager.getCpuCoreValue(); obtain it through
 * getInstance().
 */
public final class ValueSupplierN implements InfoSupplier {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static InfoSupplier getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "841bf4412e4a94ec38200de0da65f5cd", 6917529027641081856L, new Class[0], InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "841bf4412e4a94ec38200de0da65f5cd", new Class[0], InfoSupplier.class);
        }
        // Returns the object built during class initialization; nothing is created here.
        return instance;
    }

    /**
     * Holds the shared supplier; it stays unset if the initializer was dispatched.
     */
    private static ValueSupplierN instance;

    //format: off
    static {
        // The initializer also checks PatchProxy first; a reported replacement skips the creation
        // below.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "f4a7a44def541cad5b24588df42c446e", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "f4a7a44def541cad5b24588df42c446e", new Class[0], Void.TYPE);
        } else {
            instance = new ValueSupplierN();
        }
    }
    //format: on

    @Override
    public Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9f24101b6c882c495567fa2ecef29ba3", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9f24101b6c882c495567fa2ecef29ba3", new Class[0], Object.class);
        }
        // No caching or conversion: each call returns getCpuCoreValue's current result as an
        // Object.
        return FingerprintManager.getCpuCoreValue();
    }

}
