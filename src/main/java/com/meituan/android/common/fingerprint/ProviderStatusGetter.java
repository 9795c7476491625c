/*
 * Makes FingerprintManager.getProviderCodeOf on one fixed DataProvider available as an
 * InfoSupplier, evaluated lazily on each get(). of() builds a fresh wrapper per call. Both public
 * methods consult PatchProxy before their own logic, and a patched result, when present, is what
 * the caller receives.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.provider.DataProvider;
import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProviderStatusGetter implements InfoSupplier {
    // Hotfix redirect consulted by PatchProxy before the original code runs
    public static ChangeQuickRedirect redirector;
    /**
     * Set once by the constructor and final, so all calls on a wrapper use one provider.
     */
    private final DataProvider source;

    /**
     * Keeps the provider reference without a null check; FingerprintManager.getProviderStatus gets it as
     * is.
     */
    public ProviderStatusGetter(DataProvider dataProvider) {
        this.source = dataProvider;
    }

    /**
     * Every call creates a distinct wrapper, even for the same provider, unless a patch returns
     * its own value.
     */
    public static InfoSupplier of(DataProvider dataProvider) {
        if (PatchProxy.isSupport(new Object[]{dataProvider}, null, redirector, true, "71c294c35c7aafc0a80d7f8140d87e0c", 6917529027641081856L, new Class[]{DataProvider.class}, InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[]{dataProvider}, null, redirector, true, "71c294c35c7aafc0a80d7f8140d87e0c", new Class[]{DataProvider.class}, InfoSupplier.class);
        }
        return new ProviderStatusGetter(dataProvider);
    }

    @Override // com.meituan.android.common.fingerprint.utils.InfoSupplier
    public Object get() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "a6f94b07f6ecdcaf7e67ef684992c1ad", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, redirector, false, "a6f94b07f6ecdcaf7e67ef684992c1ad", new Class[0], Object.class);
        }
        // Evaluated again on each get(), with nothing remembered between calls.
        return FingerprintManager.getProviderCodeOf(this.source);
    }
}
