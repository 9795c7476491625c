/*
 * Binds one DataProvider at construction and on each get() passes it to
 * FingerprintManager.getProviderKeyOf, so the key is read when requested rather than when the
 * supplier is built. create() is the factory and returns a fresh supplier per call. Both methods
 * start with a PatchProxy check that can substitute a patched result.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.provider.DataProvider;
import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Holds one DataProvider and reads FingerprintManager.getProviderData from it on demand.
 */
public final class ProviderDataSupplier implements InfoSupplier {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final, so one supplier always queries the same provider; null is accepted and stored as it
     * is.
     */
    private final DataProvider provider;

    public ProviderDataSupplier(DataProvider provider) {
        this.provider = provider;
    }

    public static InfoSupplier create(DataProvider provider) {
        // The provider goes in the argument array and its declared type in the Class array, so a
        // patch receives the same parameter the original would.
        if (PatchProxy.isSupport(new Object[]{provider}, null, changeQuickRedirect, true, "02b83b7943187b143c55e709312ecd9b", 6917529027641081856L, new Class[]{DataProvider.class}, InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[]{provider}, null, changeQuickRedirect, true, "02b83b7943187b143c55e709312ecd9b", new Class[]{DataProvider.class}, InfoSupplier.class);
        }
        return new ProviderDataSupplier(provider);
    }

    @Override // com.meituan.android.common.fingerprint.utils.InfoSupplier
    public Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "93ff0862b922a4fcc100d80d0ea47cc6", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "93ff0862b922a4fcc100d80d0ea47cc6", new Class[0], Object.class);
        }
        return FingerprintManager.getProviderKeyOf(this.provider);
    }
}
