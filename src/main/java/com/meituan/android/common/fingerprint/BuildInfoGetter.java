package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Defers the build info lookup on a FingerprintManager until get() is called.
 */
public final class BuildInfoGetter implements InfoSupplier {
    // Hotfix redirect consulted by PatchProxy before the original code runs
    public static ChangeQuickRedirect redirector;
    private final FingerprintManager source;

    /**
     * Holds the FingerprintManager as given; a null is not rejected and reaches getBuildInfo.
     */
    public BuildInfoGetter(FingerprintManager deviceInfo) {
        this.source = deviceInfo;
    }

    /**
     * A matching patch returns its own supplier and no BuildInfoGetter is built.
     */
    public static InfoSupplier of(FingerprintManager deviceInfo) {
        if (PatchProxy.isSupport(new Object[]{deviceInfo}, null, redirector, true, "65778e8e313592d1016af2bd6029c5fd", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[]{deviceInfo}, null, redirector, true, "65778e8e313592d1016af2bd6029c5fd", new Class[]{FingerprintManager.class}, InfoSupplier.class);
        }
        return new BuildInfoGetter(deviceInfo);
    }

    @Override // com.meituan.android.common.fingerprint.utils.InfoSupplier
    public Object get() {
        // Reads build info afresh on each call, with nothing cached.
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "51588b6fdda95dd8dd517679eeb7c4df", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, redirector, false, "51588b6fdda95dd8dd517679eeb7c4df", new Class[0], Object.class);
        }
        return FingerprintManager.getSystemPropertyOf(this.source);
    }
}
