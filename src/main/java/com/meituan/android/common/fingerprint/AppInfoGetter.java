package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Defers the app list lookup on a FingerprintManager (the fingerprint's localizers: a bit set of which listed
 * apps are installed) until get() is called.
 */
public final class AppInfoGetter implements InfoSupplier {
    // Hotfix redirect consulted by PatchProxy before the original code runs
    public static ChangeQuickRedirect redirector;
    private final FingerprintManager source;

    /**
     * Holds the FingerprintManager as given; a null is not rejected here and goes to getConnectionTypeOf.
     */
    public AppInfoGetter(FingerprintManager deviceInfo) {
        this.source = deviceInfo;
    }

    /**
     * A matching patch returns its own supplier and no AppInfoGetter is built.
     */
    public static InfoSupplier of(FingerprintManager deviceInfo) {
        if (PatchProxy.isSupport(new Object[]{deviceInfo}, null, redirector, true, "333b81c88032e5adc8c1bfb9811d671e", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[]{deviceInfo}, null, redirector, true, "333b81c88032e5adc8c1bfb9811d671e", new Class[]{FingerprintManager.class}, InfoSupplier.class);
        }
        return new AppInfoGetter(deviceInfo);
    }

    @Override // com.meituan.android.common.fingerprint.utils.InfoSupplier
    public Object get() {
        // Reads the app list bits afresh on each call, with nothing cached.
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "fe673eec5b5722ef0e6e2fd438424b78", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, redirector, false, "fe673eec5b5722ef0e6e2fd438424b78", new Class[0], Object.class);
        }
        return FingerprintManager.getConnectionTypeOf(this.source);
    }
}
