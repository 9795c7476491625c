/*
 * Exposes the result of the static FingerprintManager.getOsVersionName as an InfoSupplier kept in
 * one static instance. The class initializer creates that instance and getInstance hands it out.
 * get() reads no instance state and calls FingerprintManager on every unpatched call. The
 * initializer, getInstance and get each ask PatchProxy first whether a patch registered on
 * patchRedirect replaces them.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Shared supplier for FingerprintManager's static value. It holds no state, so one instance serves every
 * caller.
 */
public final class StaticValueSupplier implements InfoSupplier {
    /**
     * It is assigned only on the unpatched branch of the static block. If that block is
     * redirected, the field stays null, and getInstance then returns null unless it is redirected
     * too.
     */
    private static StaticValueSupplier instance;
    public static ChangeQuickRedirect patchRedirect;
    
    static {
        // This runs once, at class initialization, so the choice between the patch and creating
        // the instance is made a single time.
        if (PatchProxy.isSupport(new Object[0], (Object)null, StaticValueSupplier.patchRedirect, true, "9eda036c3a91a1922b3d6b997ff68c4d", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], (Object)null, StaticValueSupplier.patchRedirect, true, "9eda036c3a91a1922b3d6b997ff68c4d", new Class[0], Void.TYPE);
        }
        else {
            instance = new StaticValueSupplier();
        }
    }
    
    public static InfoSupplier getInstance() {
        if (PatchProxy.isSupport(new Object[0], (Object)null, StaticValueSupplier.patchRedirect, true, "5b31a802d6e5d889a02394b3046a6c63", 6917529027641081856L, new Class[0], InfoSupplier.class)) {
            return (InfoSupplier)PatchProxy.accessDispatch(new Object[0], (Object)null, StaticValueSupplier.patchRedirect, true, "5b31a802d6e5d889a02394b3046a6c63", new Class[0], InfoSupplier.class);
        }
        // The unpatched path returns the same object on every call.
        return StaticValueSupplier.instance;
    }
    
    @Override
    public Object get() {
        if (PatchProxy.isSupport(new Object[0], (Object)this, StaticValueSupplier.patchRedirect, false, "bce77f5a7daeb20caee9f452b9c80cdd", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], (Object)this, StaticValueSupplier.patchRedirect, false, "bce77f5a7daeb20caee9f452b9c80cdd", new Class[0], Object.class);
        }
        return FingerprintManager.getOsVersionName();
    }
    
}
