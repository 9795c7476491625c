/*
 * Exposes the result of the static FingerprintManager.getBrandName as an InfoSupplier kept in one
 * static instance. The class initializer creates that instance and getInstance hands it out. get()
 * reads no instance state and calls FingerprintManager on every unpatched call. The initializer,
 * getInstance and get each ask PatchProxy first whether a patch registered on patchRedirect
 * replaces them.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Shared supplier for FingerprintManager's static detail. It holds no state, so one instance serves every
 * caller.
 */
public final class StaticDetailSupplier implements InfoSupplier {
    /**
     * It is assigned only on the unpatched branch of the static block. If that block is
     * redirected, the field stays null, and getInstance then returns null unless it is redirected
     * too.
     */
    private static StaticDetailSupplier instance;
    public static ChangeQuickRedirect patchRedirect;
    
    static {
        // This runs once, at class initialization, so the choice between the patch and creating
        // the instance is made a single time.
        if (PatchProxy.isSupport(new Object[0], (Object)null, StaticDetailSupplier.patchRedirect, true, "7b47413248e3ceb6c4620ddde56beb8a", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], (Object)null, StaticDetailSupplier.patchRedirect, true, "7b47413248e3ceb6c4620ddde56beb8a", new Class[0], Void.TYPE);
        }
        else {
            instance = new StaticDetailSupplier();
        }
    }
    
    public static InfoSupplier getInstance() {
        if (PatchProxy.isSupport(new Object[0], (Object)null, StaticDetailSupplier.patchRedirect, true, "a4f8184c78273e40d110c80e65968aed", 6917529027641081856L, new Class[0], InfoSupplier.class)) {
            return (InfoSupplier)PatchProxy.accessDispatch(new Object[0], (Object)null, StaticDetailSupplier.patchRedirect, true, "a4f8184c78273e40d110c80e65968aed", new Class[0], InfoSupplier.class);
        }
        // The unpatched path returns the same object on every call.
        return StaticDetailSupplier.instance;
    }
    
    @Override
    public Object get() {
        if (PatchProxy.isSupport(new Object[0], (Object)this, StaticDetailSupplier.patchRedirect, false, "20f5452c8cbaf7b0c19ebd2bccd88a40", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], (Object)this, StaticDetailSupplier.patchRedirect, false, "20f5452c8cbaf7b0c19ebd2bccd88a40", new Class[0], Object.class);
        }
        return FingerprintManager.getBrandName();
    }
    
}
