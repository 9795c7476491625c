/*
 * Wraps a FingerprintManager.getDataProviderInfoOf lookup on one fixed DataProvider as an
 * InfoSupplier, so the value is fetched on demand rather than at construction. of() is the factory
 * and builds a fresh wrapper each time. Both of() and get() check PatchProxy first, and a patch's
 * dispatched result replaces the normal path.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.provider.DataProvider;
import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProviderEventGetter implements InfoSupplier {
    // Hotfix redirect consulted by PatchProxy before the original code runs
    public static ChangeQuickRedirect redirector;
    /**
     * Final field filled only by the constructor, so every get() on this wrapper uses the same
     * provider.
     */
    private final DataProvider source;

    /**
     * Keeps the provider reference without a null check; FingerprintManager.getProviderEvent gets it as
     * is.
     */
    public ProviderEventGetter(DataProvider dataProvider) {
        this.source = dataProvider;
    }

    /**
     * Each call allocates a new wrapper; equal arguments do not share one unless a patch answers
     * instead.
     */
    public static InfoSupplier of(DataProvider dataProvider) {
        if (PatchProxy.isSupport(new Object[]{dataProvider}, null, redirector, true, "8855e3a6b2fd6d3ceb5e9c7691ba55f8", 6917529027641081856L, new Class[]{DataProvider.class}, InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[]{dataProvider}, null, redirector, true, "8855e3a6b2fd6d3ceb5e9c7691ba55f8", new Class[]{DataProvider.class}, InfoSupplier.class);
        }
        return new ProviderEventGetter(dataProvider);
    }

    @Override // com.meituan.android.common.fingerprint.utils.InfoSupplier
    public Object get() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "35515e7daed482efead2e41a48ed7668", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, redirector, false, "35515e7daed482efead2e41a48ed7668", new Class[0], Object.class);
        }
        // Looked up again on every call with no stored result between calls.
        return FingerprintManager.getDataProviderInfoOf(this.source);
    }
}
