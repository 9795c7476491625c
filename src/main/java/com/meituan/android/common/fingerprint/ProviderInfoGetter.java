/*
 * Defers FingerprintManager.getProviderLongOf for one DataProvider until get() is called, through
 * the InfoSupplier interface. of() wraps the given provider in a new instance each time. Each
 * public method first asks PatchProxy whether a patch handles it, and if so returns that patch's
 * value without running the code below.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.provider.DataProvider;
import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProviderInfoGetter implements InfoSupplier {
    // Hotfix redirect consulted by PatchProxy before the original code runs
    public static ChangeQuickRedirect redirector;
    /**
     * Bound once at construction and never reassigned, so one wrapper always reads the same
     * provider.
     */
    private final DataProvider source;

    /**
     * Keeps the provider reference without a null check; FingerprintManager.getProviderInfo gets it as
     * is.
     */
    public ProviderInfoGetter(DataProvider dataProvider) {
        this.source = dataProvider;
    }

    /**
     * Returns a new wrapper per call, with no reuse across equal providers unless a patch supplies
     * the result.
     */
    public static InfoSupplier of(DataProvider dataProvider) {
        if (PatchProxy.isSupport(new Object[]{dataProvider}, null, redirector, true, "dd20fa9f4be68db7cc44d00fbf7cc43b", 6917529027641081856L, new Class[]{DataProvider.class}, InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[]{dataProvider}, null, redirector, true, "dd20fa9f4be68db7cc44d00fbf7cc43b", new Class[]{DataProvider.class}, InfoSupplier.class);
        }
        return new ProviderInfoGetter(dataProvider);
    }

    @Override // com.meituan.android.common.fingerprint.utils.InfoSupplier
    public Object get() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "e90ec1ec20bdcca6b22272dec29d89de", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, redirector, false, "e90ec1ec20bdcca6b22272dec29d89de", new Class[0], Object.class);
        }
        // Runs the lookup anew on each get(); no earlier result is kept.
        return FingerprintManager.getProviderLongOf(this.source);
    }
}
