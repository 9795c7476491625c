/*
 * Lets a DataProvider be used wherever an InfoSupplier is expected. create or the constructor
 * binds the provider. Each get() hands it to FingerprintManager.getLocationInfoOf and returns that
 * result. The supplier holds no other state, and nothing is kept between calls.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.provider.DataProvider;
import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Supplier bound to one DataProvider, deferring the read until get() is called. The provider is
 * kept as given, and reading the location from it is left to FingerprintManager.getLocationInfoOf.
 */
public final class ProviderValueSupplier implements InfoSupplier {
    /**
     * Static hook checked by PatchProxy at the start of both create and get.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Final and unchecked: a null provider is stored as is and reaches getLocationInfoOf
     * unchanged.
     */
    private final DataProvider providerSource;

    public ProviderValueSupplier(DataProvider providerSource) {
        this.providerSource = providerSource;
    }

    public static InfoSupplier create(DataProvider providerSource) {
        // Like get, the factory first lets PatchProxy substitute its body; this static form passes
        // null as the target and true as the flag.
        if (PatchProxy.isSupport(new Object[]{providerSource}, null, changeQuickRedirect, true, "ce0d0b3671b42a14b4132267ac9735e8", 6917529027641081856L, new Class[]{DataProvider.class}, InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[]{providerSource}, null, changeQuickRedirect, true, "ce0d0b3671b42a14b4132267ac9735e8", new Class[]{DataProvider.class}, InfoSupplier.class);
        }
        return new ProviderValueSupplier(providerSource);
    }

    @Override // com.meituan.android.common.fingerprint.utils.InfoSupplier
    public Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "233a903c2cfb26d335f95c1e94802ca7", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "233a903c2cfb26d335f95c1e94802ca7", new Class[0], Object.class);
        }
        // The result returns as an Object, with no cast or conversion.
        return FingerprintManager.getLocationInfoOf(providerSource);
    }

}
