/*
 * Serves FingerprintManager.getSdkVersionName() as an InfoSupplier from one instance built during
 * class initialization. getInstance() returns that instance, and get() forwards to
 * FingerprintManager on every call without keeping a result. PatchProxy may take over any of these
 * steps, in which case the dispatched value is returned and the local body does not run.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Singleton adapter for FingerprintManager.getSdkVersionName(), created once in the static block.
 */
public final class DeviceFingerprintSupplier implements InfoSupplier {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Not final, because the assignment sits inside one branch of the static block; class
     * initialization finishes before getInstance() can run, so readers see whatever that block
     * left.
     */
    private static DeviceFingerprintSupplier INSTANCE;

    public DeviceFingerprintSupplier() {
    }

    public static InfoSupplier getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "37c56f1cc8002f1d89b46bd746f7be54", 6917529027641081856L, new Class[0], InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "37c56f1cc8002f1d89b46bd746f7be54", new Class[0], InfoSupplier.class);
        }
        return INSTANCE;
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "07b22d2eb8fc3686a2515b7f1afa51ab", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "07b22d2eb8fc3686a2515b7f1afa51ab", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new DeviceFingerprintSupplier();
        }
    }

    /**
     * The result is typed as Object, so callers must cast to whatever type FingerprintManager
     * returns.
     */
    @Override // com.meituan.android.common.fingerprint.utils.InfoSupplier
    public Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9786d398fe33c9e5629e80d42ebae9cf", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9786d398fe33c9e5629e80d42ebae9cf", new Class[0], Object.class);
        }
        return FingerprintManager.getSdkVersionName();
    }
}
