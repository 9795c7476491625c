package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Defers the context info lookup on a FingerprintManager until get() is called.
 */
public final class ContextInfoGetter implements InfoSupplier {
    // Hotfix redirect consulted by PatchProxy before the original code runs
    public static ChangeQuickRedirect redirector;
    private final FingerprintManager source;

    /**
     * Holds the FingerprintManager as given; a null is not rejected and reaches getContextInfo.
     */
    public ContextInfoGetter(FingerprintManager deviceInfo) {
        this.source = deviceInfo;
    }

    /**
     * A matching patch returns its own supplier and no ContextInfoGetter is built.
     */
    public static InfoSupplier of(FingerprintManager deviceInfo) {
        if (PatchProxy.isSupport(new Object[]{deviceInfo}, null, redirector, true, "7401fe3c746921b39bde395df373739b", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[]{deviceInfo}, null, redirector, true, "7401fe3c746921b39bde395df373739b", new Class[]{FingerprintManager.class}, InfoSupplier.class);
        }
        return new ContextInfoGetter(deviceInfo);
    }

    @Override // com.meituan.android.common.fingerprint.utils.InfoSupplier
    public Object get() {
        // The same empty argument array is passed to both the patch check and the dispatch.
        Object[] args = new Object[0];
        return PatchProxy.isSupport(args, this, redirector, false, "3ce950e163d85c1175178440dcc3e1b8", 6917529027641081856L, new Class[0], Object.class) ? PatchProxy.accessDispatch(args, this, redirector, false, "3ce950e163d85c1175178440dcc3e1b8", new Class[0], Object.class) : FingerprintManager.telephonyOf(this.source);
    }
}
