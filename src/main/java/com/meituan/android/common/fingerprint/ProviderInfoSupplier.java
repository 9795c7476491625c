/*
 * Stores a DataProvider and defers FingerprintManager.getProviderTokenOf until get() is called,
 * returning the token as an Object. create() builds a new supplier on each call, and suppliers
 * share nothing except the static changeQuickRedirect. Before either method runs its body,
 * PatchProxy.isSupport decides whether the patched implementation answers instead.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.provider.DataProvider;
import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Wraps one DataProvider so FingerprintManager.getProviderInfo can be read later through the InfoSupplier
 * interface.
 */
public final class ProviderInfoSupplier implements InfoSupplier {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned once in the constructor and never changed, so repeated get() calls on one supplier
     * consult the same provider.
     */
    private final DataProvider provider;

    public ProviderInfoSupplier(DataProvider provider) {
        this.provider = provider;
    }

    /**
     * Static, so isSupport gets null as the target and true as the static flag, where get() passes
     * this and false.
     */
    public static InfoSupplier create(DataProvider provider) {
        if (PatchProxy.isSupport(new Object[]{provider}, null, changeQuickRedirect, true, "86d416cd5710443ba28296c9a2812111", 6917529027641081856L, new Class[]{DataProvider.class}, InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[]{provider}, null, changeQuickRedirect, true, "86d416cd5710443ba28296c9a2812111", new Class[]{DataProvider.class}, InfoSupplier.class);
        }
        return new ProviderInfoSupplier(provider);
    }

    @Override // com.meituan.android.common.fingerprint.utils.InfoSupplier
    public Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d4f6b47509b4c01068765decd89047cc", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d4f6b47509b4c01068765decd89047cc", new Class[0], Object.class);
        }
        // The provider is passed as given; a null provider is handed on to FingerprintManager unchanged.
        return FingerprintManager.getProviderTokenOf(this.provider);
    }
}
