package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.provider.DataProvider;
import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Binds one DataProvider to DeviceInfo2.getProviderValue, deferring the read until get() is
 * called.
 */
public final class ProviderValueSupplier implements InfoSupplier {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DataProvider provider;

    public ProviderValueSupplier(DataProvider provider) {
        this.provider = provider;
    }

    public static InfoSupplier create(DataProvider provider) {
        // A patched version of this factory, when present, supplies the returned object instead.
        if (PatchProxy.isSupport(new Object[]{provider}, null, changeQuickRedirect, true, "eeab1369ccf98e96329a1f7a37680e96", 6917529027641081856L, new Class[]{DataProvider.class}, InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[]{provider}, null, changeQuickRedirect, true, "eeab1369ccf98e96329a1f7a37680e96", new Class[]{DataProvider.class}, InfoSupplier.class);
        }
        return new ProviderValueSupplier(provider);
    }

    @Override // com.meituan.android.common.fingerprint.utils.InfoSupplier
    public Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a13e75ca8febe6755a90aca468853dfe", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a13e75ca8febe6755a90aca468853dfe", new Class[0], Object.class);
        }
        // The provider is fixed at construction; build a new supplier to read a different one.
        return DeviceInfo2.getProviderValue(this.provider);
    }
}
