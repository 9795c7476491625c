/*
 * Binds one DataProvider to a FingerprintManager.getProviderNameOf lookup, so the value is read
 * only when get() runs and not when the wrapper is built. of() creates a new wrapper on each call.
 * Every public method first gives PatchProxy the chance to return a patched result in its place.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.provider.DataProvider;
import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProviderDataGetter implements InfoSupplier {
    // Hotfix redirect consulted by PatchProxy before the original code runs
    public static ChangeQuickRedirect redirector;
    /**
     * Final and set once, so a wrapper stays tied to the provider it was built with for its whole
     * life.
     */
    private final DataProvider source;

    /**
     * Keeps the provider reference without a null check; FingerprintManager.getProviderData gets it as
     * is.
     */
    public ProviderDataGetter(DataProvider dataProvider) {
        this.source = dataProvider;
    }

    /**
     * Nothing is pooled: two calls with the same provider give two separate wrappers, unless a
     * patch returns something else.
     */
    public static InfoSupplier of(DataProvider dataProvider) {
        if (PatchProxy.isSupport(new Object[]{dataProvider}, null, redirector, true, "5a94b8c8438a8d006f415682825fd0b7", 6917529027641081856L, new Class[]{DataProvider.class}, InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[]{dataProvider}, null, redirector, true, "5a94b8c8438a8d006f415682825fd0b7", new Class[]{DataProvider.class}, InfoSupplier.class);
        }
        return new ProviderDataGetter(dataProvider);
    }

    @Override // com.meituan.android.common.fingerprint.utils.InfoSupplier
    public Object get() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "ba45e3bcafa401ff0488faf11ed882cc", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, redirector, false, "ba45e3bcafa401ff0488faf11ed882cc", new Class[0], Object.class);
        }
        // Nothing is cached, so each get() repeats the lookup on the same stored provider.
        return FingerprintManager.getProviderNameOf(this.source);
    }
}
