/*
 * Exposes the result of the static FingerprintManager.getSdkValueName as an InfoSupplier kept in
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
 * Shared supplier for FingerprintManager's static property. It holds no state, so one instance serves
 * every caller.
 */
public final class StaticPropertySupplier implements InfoSupplier {
    /**
     * It is assigned only on the unpatched branch of the static block. If that block is
     * redirected, the field stays null, and getInstance then returns null unless it is redirected
     * too.
     */
    private static StaticPropertySupplier instance;
    public static ChangeQuickRedirect patchRedirect;
    
    static {
        // This runs once, at class initialization, so the choice between the patch and creating
        // the instance is made a single time.
        if (PatchProxy.isSupport(new Object[0], (Object)null, StaticPropertySupplier.patchRedirect, true, "cc98e67e0f2da3c5a8e2e94712d2fa91", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], (Object)null, StaticPropertySupplier.patchRedirect, true, "cc98e67e0f2da3c5a8e2e94712d2fa91", new Class[0], Void.TYPE);
        }
        else {
            instance = new StaticPropertySupplier();
        }
    }
    
    public static InfoSupplier getInstance() {
        if (PatchProxy.isSupport(new Object[0], (Object)null, StaticPropertySupplier.patchRedirect, true, "6b8c71e64df757c0ffca1c5a23e5fa2c", 6917529027641081856L, new Class[0], InfoSupplier.class)) {
            return (InfoSupplier)PatchProxy.accessDispatch(new Object[0], (Object)null, StaticPropertySupplier.patchRedirect, true, "6b8c71e64df757c0ffca1c5a23e5fa2c", new Class[0], InfoSupplier.class);
        }
        // The unpatched path returns the same object on every call.
        return StaticPropertySupplier.instance;
    }
    
    @Override
    public Object get() {
        if (PatchProxy.isSupport(new Object[0], (Object)this, StaticPropertySupplier.patchRedirect, false, "bec3fc8f994ab09bd59329502c3c1509", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], (Object)this, StaticPropertySupplier.patchRedirect, false, "bec3fc8f994ab09bd59329502c3c1509", new Class[0], Object.class);
        }
        return FingerprintManager.getSdkValueName();
    }
    
}
